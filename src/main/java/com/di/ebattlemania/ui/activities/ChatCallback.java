package com.di.ebattlemania.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callbacks of the chat screen's requests. Kind 1 is the reply of POST add_ludo_chat and kind 2 its
 * error.
 */
public final class ChatCallback implements Response.Listener, Response.ErrorListener {
    public final LudoChatActivity activity;
    public final int kind;

    public ChatCallback(LudoChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        switch (this.kind) {
            case 1:
                Log.d("ChatAPI", "Message saved: " + response);
                // The history is loaded again with the new message; it scrolls to the newest.
                this.activity.loadHistory();
                return;
            default:
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 2:
                Log.e("ChatAPI", "Error sending message: " + volleyError.toString());
                return;
            default:
                return;
        }
    }
}
