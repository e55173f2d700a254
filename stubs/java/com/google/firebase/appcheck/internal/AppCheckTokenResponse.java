// Stand-in for App Check's token exchange response: the token and its time to live ("3600s").
package com.google.firebase.appcheck.internal;

public class AppCheckTokenResponse {
    private final String token;
    private final String timeToLive;

    public AppCheckTokenResponse(String token, String timeToLive) {
        this.token = token;
        this.timeToLive = timeToLive;
    }

    public String getToken() {
        return token;
    }

    public String getTimeToLive() {
        return timeToLive;
    }
}
