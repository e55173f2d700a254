/*
 * Serves as a shared Volley callback whose integer action selects how a request error is reported,
 * while a successful response only has its status field read. Most action codes pass the error to
 * the same helper with identical arguments, and a few write straight to Logcat.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so one instance can be passed as both the success callback
 * and the error callback.
 */
public final class ErrorLogListener implements Response.ErrorListener, Response.Listener {
    /**
     * Selects the branch in onErrorResponse: codes 0 to 28 have cases except 23, and 23 or any
     * out-of-range value goes to default.
     */
    public final int action;

    public ErrorLogListener(int action) {
        this.action = action;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Each case returns immediately, so no code falls through into the next case.
        switch (this.action) {
            case 0:
                // Each helper call receives the error, a StringBuilder pre-filled with "error",
                // and a label, and only the label differs between branches.
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 1:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 2:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 3:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 4:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 5:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 6:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 7:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 8:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 9:
                // Action 9 skips the helper and logs the error's toString under the tag "error".
                Log.e("error", volleyError.toString());
                return;
            case 10:
                // Action 10 uses the label without the leading asterisks, which gives it the same
                // arguments as the default branch.
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "VolleyError");
                return;
            case 11:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 12:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 13:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 14:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 15:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 16:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 17:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 18:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 19:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 20:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 21:
                // Action 21 puts the network time into the tag, so a failure after 1500 ms logs
                // under the tag "error 1500" with the error text as the message.
                Log.e("error " + String.valueOf(volleyError.getNetworkTimeMs()), String.valueOf(volleyError));
                return;
            case 22:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 24:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 25:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 26:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 27:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 28:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            // Reached by 23 and by any code outside 0 to 28, such as -1 or 29.
            default:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "VolleyError");
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        // A missing status key raises JSONException, which is printed and otherwise ignored.
        try {
            ((JSONObject) response).getString("status").matches("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
