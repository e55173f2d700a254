/*
 * Opens the Ludo lobby. Three challenge fragments are added to fixed containers, and tabs show
 * them one at a time. A ludo_lobby request answers through RequestCallback kind 0. loadChallenges
 * fetches a named list for a caller's listener. showChallenges draws a list as clickable rows
 * whose text comes from describe.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.fragments.MyContestLudoFragment;
import com.di.ebattlemania.ui.fragments.OnGoingLudoFragment;
import com.di.ebattlemania.ui.fragments.ResultLudoFragment;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Ludo lobby: the game and the member's wallet (ludo_lobby), and three tabs with the member's
 * challenges: my contests, ongoing and results. A challenge opens SelectedMyContestActivity.
 */
public class LudoActivity extends AppCompatActivity {

    public static int INIT_MARKER;

    public UserLocalStore userLocalStore;
    public Context context;
    public TextView walletView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo);
        context = LocaleHelper.setLocale(this);
        walletView = (TextView) findViewById(R.id.ludo_wallet);

        // The three lists stay attached, each in its own page; a tab shows its page.
        int[] pages = {R.id.ludo_my, R.id.ludo_ongoing, R.id.ludo_results};
        // All three fragments are added at once and stay attached; switching tabs only toggles
        // container visibility, so none is recreated.
        getSupportFragmentManager().beginTransaction().add(R.id.ludo_my, new MyContestLudoFragment())
                .add(R.id.ludo_ongoing, new OnGoingLudoFragment()).add(R.id.ludo_results, new ResultLudoFragment()).commit();
        TabLayout tabs = (TabLayout) findViewById(R.id.ludo_tabs);
        // Registered before the tabs are added. Adding the first tab selects it and fires
        // onTabSelected with position 0, so ludo_my starts as the only visible page. Tab i must
        // match pages[i].
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < pages.length; i++) {
                    findViewById(pages[i]).setVisibility(i == tab.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.addTab(tabs.newTab().setText(context.getString(R.string.ludo_my_contests)));
        tabs.addTab(tabs.newTab().setText(context.getString(R.string.ludo_ongoing)));
        tabs.addTab(tabs.newTab().setText(context.getString(R.string.ludo_results)));

        // One RequestCallback object serves as both the success listener and the error listener.
        RequestCallback callback = new RequestCallback(this, 0);
        Volley.newRequestQueue(this).add(new LudoAuthRequest(this, context.getString(R.string.api) + "ludo_lobby", callback, callback));
    }

    /** The lobby reply (RequestCallback kind 0): the game and wallet, or a dialog with the message. */
    public void showLobby(JSONObject response) {
        // Any status other than the text "true", including a missing key, shows the message dialog
        // and leaves the title and wallet unchanged.
        if (!TextUtils.equals(response.optString("status"), "true")) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_ludo_message);
            ((TextView) dialog.findViewById(R.id.message_text)).setText(response.optString("message"));
            dialog.findViewById(R.id.message_ok).setOnClickListener(new DialogDismissListener(dialog, 4));
            dialog.show();
            return;
        }
        setTitle(response.optString("ludo_game_name"));
        // Example: wallet_balance "150" becomes the argument of the ludo_wallet format string.
        walletView.setText(context.getString(R.string.ludo_wallet, response.optString("wallet_balance")));
    }

    /** Loads one of the member's challenge lists ("my", "ongoing" or "result") for a fragment. */
    public void loadChallenges(String list, LoadingDialog loadingDialog, CallbackRouter listener) {
        // The caller owns the loading dialog. This method shows it but dismisses it only on error,
        // so after a reply, dismissing it is left to the listener.
        loadingDialog.show();
        // The list name becomes a path segment: "my" requests ludo_challenges/my.
        Volley.newRequestQueue(this).add(new MemberJsonRequest(this, context.getString(R.string.api) + "ludo_challenges/" + list, null, listener, error -> {
            loadingDialog.dismiss();
            i_2.s(error, new StringBuilder("error"), "**VolleyError");
        }));
    }

    /** Shows a challenge list as rows; a row opens its challenge. */
    public void showChallenges(JSONArray challenges, LinearLayout list) {
        // Old rows are cleared first, so a reload replaces the list instead of appending to it.
        list.removeAllViews();
        for (int i = 0; i < challenges.length(); i++) {
            // challenge is a fresh local on each pass, so each row's click opens its own
            // challenge_id.
            JSONObject challenge = challenges.optJSONObject(i);
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            row.setText(describe(context, challenge));
            row.setOnClickListener(v -> startActivity(new Intent(this, SelectedMyContestActivity.class).putExtra("CHALLENGE_ID", challenge.optString("challenge_id"))));
            list.addView(row);
        }
    }

    /** A challenge in one text: its id, entry and prize, and its players. */
    public static String describe(Context context, JSONObject challenge) {
        // optString turns missing names into "" and trim drops the spare space. Example: first
        // "Ana" and an absent last name give "Ana".
        String creator = (challenge.optString("first_name") + " " + challenge.optString("last_name")).trim();
        // Exactly "0" picks the waiting text. Any other value, including a missing accept_status,
        // formats ludo_vs with the creator and accepted_member_name.
        String players = TextUtils.equals(challenge.optString("accept_status"), "0") ? context.getString(R.string.ludo_waiting)
                : context.getString(R.string.ludo_vs, creator, challenge.optString("accepted_member_name"));
        // Arguments go in the order of ludo_challenge_row's placeholders: auto_id, coin,
        // winning_price, then the players text.
        return context.getString(R.string.ludo_challenge_row, challenge.optString("auto_id"), challenge.optString("coin"), challenge.optString("winning_price"), players);
    }
}
