/*
 * Shows the match name, game and position from the intent. Pressing join sends match_id and
 * position to join_match through MemberJsonRequest. A "true" status swaps the join button for the
 * done button. Every outcome ends in a result dialog, and its OK button gets a
 * DialogDismissListener with the outcome kind.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the member to the match (extras MATCH_ID, MATCH_NAME, GAME_NAME, POSITION). The reply is
 * shown in a dialog: 1 joined, 2 refused, 3 no reply.
 */
public class JoiningMatch extends AppCompatActivity {

    public static int INIT_MARKER;
    /**
     * Copies INIT_MARKER once when the class initializes, so later changes to INIT_MARKER do not
     * reach it.
     */
    public static int staticMarker = INIT_MARKER;

    public Context context;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joining_match);
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.joining_match)).setText(getIntent().getStringExtra("MATCH_NAME") + " (" + getIntent().getStringExtra("GAME_NAME") + ")\n"
                + context.getString(R.string.match_position) + " " + getIntent().getStringExtra("POSITION"));
        findViewById(R.id.joining_back).setOnClickListener(new JoiningMatchClickListener(this, 0));
        findViewById(R.id.joining_done).setOnClickListener(new JoiningMatchClickListener(this, 1));
        findViewById(R.id.joining_join).setOnClickListener(v -> join());
    }

    /**
     * Builds the body from the intent extras at call time and shows the loading dialog. Both the
     * success and the error callback dismiss it.
     */
    public void join() {
        JSONObject body = new JSONObject();
        // With a null extra, put removes the key instead of storing null, so the body simply lacks
        // that field.
        try {
            body.put("match_id", getIntent().getStringExtra("MATCH_ID"));
            body.put("position", getIntent().getStringExtra("POSITION"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new MemberJsonRequest(this, context.getString(R.string.api) + "join_match", body, response -> {
            loadingDialog.dismiss();
            // Only the text "true" counts, and optString also yields "true" for a JSON boolean
            // true.
            boolean joined = TextUtils.equals(response.optString("status"), "true");
            if (joined) {
                findViewById(R.id.joining_join).setVisibility(View.GONE);
                findViewById(R.id.joining_done).setVisibility(View.VISIBLE);
            }
            showDialog(response.optString("message"), joined ? 1 : 2);
        }, error -> {
            loadingDialog.dismiss();
            // Any Volley error shows a fixed local message with kind 3, not text from the server.
            showDialog(context.getString(R.string.match_could_not_join), 3);
        }));
    }

    /**
     * A new dialog is built and shown on every call; kind is handed, together with the dialog, to
     * its OK button's listener.
     */
    public void showDialog(String message, int kind) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_join_result);
        ((TextView) dialog.findViewById(R.id.join_result_message)).setText(message);
        dialog.findViewById(R.id.join_result_ok).setOnClickListener(new DialogDismissListener(dialog, kind));
        dialog.show();
    }
}
