/*
 * Handles taps in the Ludo chat screen, with the action code fixed at construction choosing what a
 * tap does. Code 0 acts as back navigation. Any other code takes the typed text and sends it
 * twice. First it is written under a newly pushed key of the activity's chatReference, then it is
 * posted as JSON to the add_ludo_chat endpoint through the activity's requestQueue. The send path
 * reads the activity's messageInput, chatReference, currentUser, ludoId and requestQueue, so these
 * must be set before a send tap.
 */
package com.di.ebattlemania.ui.activities;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.ChatData;
import com.di.ebattlemania.models.CurrentUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class LudoChatClickListener implements View.OnClickListener {

    public final int action;
    public final LudoChatActivity activity;

    public LudoChatClickListener(LudoChatActivity ludoChatActivity, int action) {
        this.action = action;
        this.activity = ludoChatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 means back; every other value, not just 1, sends a message.
        switch (this.action) {
            case 0:
                int marker = LudoChatActivity.initMarker;
                this.activity.onBackPressed();
                return;
            default:
                LudoChatActivity activity = this.activity;
                String message = i_2.i(activity.messageInput);
                // An empty message returns at once, without a write, a post or clearing the input.
                if (!TextUtils.equals(message, "")) {
                    // A failure here is only logged, so the API post below still runs. A null
                    // currentUser also throws inside this block and is caught, and the check
                    // further down then reports it with a toast.
                    try {
                        String key = activity.chatReference.push().getKey();
                        ChatData chatData = new ChatData(key, message, activity.currentUser.getMemberid());
                        activity.chatReference.child(key).setValue(chatData);
                    } catch (Exception e) {
                        Log.e("Chat", "Firebase Send Failed", e);
                    }
                    // A missing ludoId or member id skips only the API post, but the input is
                    // still cleared below.
                    if (TextUtils.isEmpty(activity.ludoId)) {
                        Log.e("ChatAPI", "ludo_id is empty, cannot send message");
                        Toast.makeText(activity, "Chat session invalid", Toast.LENGTH_SHORT).show();
                    } else {
                        CurrentUser currentUser = activity.currentUser;
                        if (currentUser == null || TextUtils.isEmpty(currentUser.getMemberid())) {
                            Log.e("ChatAPI", "User not logged in");
                            Toast.makeText(activity, "Please log in again", Toast.LENGTH_SHORT).show();
                        } else {
                            String url = activity.getApplicationContext().getString(R.string.api) + "add_ludo_chat";
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("ludo_id", activity.ludoId);
                                jsonObject.put("sender_id", activity.currentUser.getMemberid());
                                jsonObject.put("message", message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // the request is skipped, but the input is still cleared
                                activity.messageInput.setText("");
                                return;
                            }
                            // The two ChatCallback instances differ only by code, 1 and 2, and are
                            // handed to ChatRequest together with the URL and body.
                            ChatCallback chatCallback = new ChatCallback(activity, 1);
                            ChatCallback errorCallback = new ChatCallback(activity, 2);
                            ChatRequest chatRequest = new ChatRequest(activity, url, jsonObject, chatCallback, errorCallback);
                            // Volley uses a 10 000 ms first timeout with one retry, and a
                            // multiplier of 1.0 adds the current timeout again, so the retry waits
                            // 20 000 ms.
                            chatRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                            activity.requestQueue.add(chatRequest);
                        }
                    }
                    // The input is cleared as soon as the request is queued, not when the server
                    // answers, because the message text was already copied into the request body.
                    activity.messageInput.setText("");
                    return;
                }
                return;
        }
    }
}
