/*
 * Writes a CurrentUser's eight string fields under fixed keys into one private preferences file
 * and reads them back into a new CurrentUser. Each instance opens the same file, so a member
 * stored through one UserLocalStore is seen by any other, and storeUserData must have run before
 * getLoggedInUser returns anything but empty strings.
 */
package com.di.ebattlemania.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.di.ebattlemania.models.CurrentUser;

/**
 * Keeps the logged-in member in SharedPreferences. With nobody stored, getLoggedInUser returns a
 * user whose fields are all empty strings, which callers read as "not logged in".
 */
public class UserLocalStore {
    /**
     * The file name every instance opens; renaming it would lose all stored logins.
     */
    private static final String PREFS = "userDetails";
    private final SharedPreferences userLocalDatabase;

    public UserLocalStore(Context context) {
        userLocalDatabase = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * All eight keys are replaced in one edit; apply() writes to disk in the background, but the
     * in-memory preferences change at once, so a getLoggedInUser right after this already sees the
     * new values. A null field clears its key, which later reads back as "".
     */
    public void storeUserData(CurrentUser user) {
        userLocalDatabase.edit()
                .putString("member_id", user.memberId)
                .putString("username", user.username)
                .putString("password", user.password)
                .putString("email", user.email)
                .putString("mobile", user.mobile)
                .putString("api_token", user.apiToken)
                .putString("first_name", user.firstName)
                .putString("last_name", user.lastName)
                .apply();
    }

    /**
     * The argument order (member_id, username, password, email, mobile, api_token, first_name,
     * last_name) is the same order the CurrentUser constructor is called with elsewhere, so keys
     * must stay in this order.
     */
    public CurrentUser getLoggedInUser() {
        return new CurrentUser(userLocalDatabase.getString("member_id", ""),
                userLocalDatabase.getString("username", ""),
                userLocalDatabase.getString("password", ""),
                userLocalDatabase.getString("email", ""),
                userLocalDatabase.getString("mobile", ""),
                userLocalDatabase.getString("api_token", ""),
                userLocalDatabase.getString("first_name", ""),
                userLocalDatabase.getString("last_name", ""));
    }
}
