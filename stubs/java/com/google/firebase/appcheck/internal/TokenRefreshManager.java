// Stand-in for App Check's refresh manager: schedules the refresh of a new token through the
// refresher, five minutes before it expires.
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;

import java.util.concurrent.TimeUnit;

public class TokenRefreshManager {
    private final DefaultTokenRefresher refresher;

    public TokenRefreshManager(DefaultTokenRefresher refresher) {
        this.refresher = refresher;
    }

    public void maybeScheduleTokenRefresh(AppCheckToken token) {
        long delay = Math.max(0, token.getExpireTimeMillis() - System.currentTimeMillis() - 300_000L);
        refresher.cancel();
        refresher.e = -1;
        refresher.d = refresher.c.schedule(new androidx.activity.i_2(refresher, 18), delay, TimeUnit.MILLISECONDS);
    }
}
