/*
 * Authenticated Volley request for the selected-tournament screen; the null body makes the
 * inherited constructor send a GET, and errors go to the given ErrorLogListener.
 */
package com.di.ebattlemania.ui.activities;

import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class TournamentAuthRequest extends JsonObjectRequest {
    public final SelectedTournamentActivity activity;
    public final UserLocalStore userLocalStore;
    public TournamentAuthRequest(SelectedTournamentActivity activity, String url, a_2 listener, ErrorLogListener errorLogListener, UserLocalStore userLocalStore) {
        super(url, null, listener, errorLogListener);
        this.activity = activity;
        this.userLocalStore = userLocalStore;
    }

    /**
     * Headers are built fresh on each call: Authorization comes from i_2.k given the user store's
     * logged-in user and a "Bearer " builder, and x-localization holds the locale persisted for
     * the activity's locale context.
     */
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", i_2.k(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localeContext));
        return hashMap;
    }
}
