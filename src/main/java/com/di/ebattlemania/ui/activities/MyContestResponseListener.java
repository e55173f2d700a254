/*
 * Handles successful JSON responses for the selected-contest screen, where the action code chooses
 * the screen update that follows. The choices are rendering the challenge list, switching to the
 * submitted state, showing a message only, opening the success-error dialog, or opening the
 * success-won dialog. Every branch closes the loading dialog before parsing, so the dialog closes
 * even when the JSON is malformed.
 */
package com.di.ebattlemania.ui.activities;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyContestResponseListener implements Response.Listener {
    public final int action;
    public final SelectedMyContestActivity activity;

    public MyContestResponseListener(SelectedMyContestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // Codes 0 to 4 return inside their case, and any other code falls through to the
        // won-result handling after the switch.
        switch (action) {
            case 0:
                Log.d("mylist----", json.toString());
                activity.loadingDialog.dismiss();
                try {
                    // Hands the challenge_list array to the activity for rendering; if the key is
                    // missing, the exception is printed and the list is not updated.
                    activity.JSON_PARSE_DATA_AFTER_WEBCALL(json.getJSONArray("challenge_list"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                activity.loadingDialog.dismiss();
                Log.d("upload lost result", json.toString());
                activity.loadingDialog.dismiss();
                try {
                    // On status "true" the screen moves to its submitted state, and the message is
                    // toasted whatever the status is.
                    if (TextUtils.equals(json.getString("status"), "true")) {
                        activity.resultPendingView.setVisibility(View.GONE);
                        activity.resultSubmittedView.setVisibility(View.VISIBLE);
                        activity.resultActionsView.setVisibility(View.GONE);
                    }
                    // If status is present but message is missing, the views have already changed
                    // before the exception is thrown.
                    Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    activity.loadingDialog.dismiss();
                    e.printStackTrace();
                    return;
                }
            case 2:
                activity.loadingDialog.dismiss();
                Log.d("cancel challenge", json.toString());
                activity.loadingDialog.dismiss();
                try {
                    TextUtils.equals(json.getString("status"), "true");
                    // The message toast is the only visible outcome of this case.
                    Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    activity.loadingDialog.dismiss();
                    e.printStackTrace();
                    return;
                }
            case 3:
                activity.loadingDialog.dismiss();
                Log.d("upload lost result", json.toString());
                activity.loadingDialog.dismiss();
                try {
                    // Cases 3 and 4 both open the success-error dialog on status "true", and case
                    // 4 only adds an extra log line.
                    if (TextUtils.equals(json.getString("status"), "true")) {
                        activity.openSuccessErrorDialog();
                    }
                    Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    activity.loadingDialog.dismiss();
                    e.printStackTrace();
                    return;
                }
            case 4:
                activity.loadingDialog.dismiss();
                Log.d("upload lost result", json.toString());
                activity.loadingDialog.dismiss();
                try {
                    Log.d("upload error result", json.toString());
                    activity.loadingDialog.dismiss();
                    if (TextUtils.equals(json.getString("status"), "true")) {
                        activity.openSuccessErrorDialog();
                    }
                    Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    Log.d("exception", "-----");
                    e.printStackTrace();
                    return;
                }
            default:
                break;
        }
        activity.loadingDialog.dismiss();
        activity.loadingDialog.dismiss();
        // Any JSONException here, such as a missing status or message, is swallowed without
        // logging, so the user sees no toast.
        try {
            Log.d("upload won result", json.toString());
            activity.loadingDialog.dismiss();
            // On the won-result path, status "true" opens the success-won dialog, while status
            // "false" only toasts the message.
            String status = json.getString("status");
            Log.d("uploadstatus", status);
            if (TextUtils.equals(status, "true")) {
                activity.openSuccessWonDialog();
            }
            Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
        }
    }
}
