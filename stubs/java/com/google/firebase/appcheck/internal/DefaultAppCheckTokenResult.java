// Stand-in for App Check's token result: a token, or an error with an empty token.
package com.google.firebase.appcheck.internal;

import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.interop.AppCheckTokenResult;

public class DefaultAppCheckTokenResult extends AppCheckTokenResult {
    private final String token;
    private final FirebaseException error;

    private DefaultAppCheckTokenResult(String token, FirebaseException error) {
        this.token = token;
        this.error = error;
    }

    public static DefaultAppCheckTokenResult constructFromAppCheckToken(AppCheckToken token) {
        return new DefaultAppCheckTokenResult(token.getToken(), null);
    }

    public static DefaultAppCheckTokenResult constructFromError(FirebaseException error) {
        // The error comes with an empty token here; App Check's own result carries a fixed
        // placeholder token instead.
        return new DefaultAppCheckTokenResult("", error);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public FirebaseException getError() {
        return error;
    }
}
