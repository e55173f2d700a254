/*
 * Shows one match. onCreate builds the views, gives the game view and the two buttons one listener
 * class with indexes 0, 1 and 2, places the joined-members fragment in the container, and sends a
 * single_match request. The reply reaches showMatch, which copies the match into the public
 * fields, stores its game in the "play" preferences, and fills the title, details and buttons.
 * Until that reply arrives the string fields are null.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One match (extra MATCH_ID): its details from the backend, the members who joined it, and
 * buttons to its game, its link and joining.
 */
public class SelectedTournamentActivity extends AppCompatActivity {

    public static int staticMarker;

    /**
     * Context returned by LocaleHelper.setLocale; the API base and every label on this screen are
     * read through it so they follow the chosen language.
     */
    public Context localeContext;
    public String linkUrl;
    /**
     * Set only by showMatch from the reply; each is null before it runs.
     */
    public String matchId, matchName, matchType, total, joinStatus, gameName;
    public TextView titleView, detailsView;
    public Button linkButton, joinButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_tournament);
        // Must run before the URL and label lookups below, since they all go through
        // localeContext.
        localeContext = LocaleHelper.setLocale(this);
        titleView = (TextView) findViewById(R.id.tournament_title);
        detailsView = (TextView) findViewById(R.id.tournament_details);
        linkButton = (Button) findViewById(R.id.tournament_link);
        joinButton = (Button) findViewById(R.id.tournament_join);
        // One listener class serves all three views; the index passed tells them apart.
        findViewById(R.id.tournament_game).setOnClickListener(new TournamentClickListener(this, 0));
        linkButton.setOnClickListener(new TournamentClickListener(this, 1));
        joinButton.setOnClickListener(new TournamentClickListener(this, 2));
        // The fragment reads MATCH_ID from this activity's intent itself, so the extra must be set
        // when this screen is started.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new FragmentSelectedTournamentJoinedeMember()).commit();

        // Example: MATCH_ID 42 gives the api string followed by single_match/42; a missing extra
        // is concatenated as the text null.
        String url = localeContext.getString(R.string.api) + "single_match/" + getIntent().getStringExtra("MATCH_ID");
        // A new queue is made for this one call; errors go to ErrorLogListener with code 25.
        Volley.newRequestQueue(this).add(new TournamentAuthRequest(this, url, new a_2(2, this, null), new ErrorLogListener(25), new UserLocalStore(this)));
    }

    /** The reply of single_match (image_caching.a_2 kind 2). */
    public void showMatch(JSONObject response) throws JSONException {
        // getJSONObject and getString throw JSONException on a missing key, so a partial reply
        // stops before the views are touched.
        JSONObject match = response.getJSONObject("match");
        matchId = match.getString("match_id");
        matchName = match.getString("match_name");
        matchType = match.getString("match_type");
        total = match.getString("total");
        joinStatus = match.getString("join_status");
        gameName = match.getString("game_name");
        linkUrl = match.getString("link");
        // "Game" opens SelectedGameActivity, which shows the game kept in the "play" preferences.
        getSharedPreferences("play", 0).edit().putString("GAME_ID", match.getString("game_id")).putString("GAME_NAME", gameName).apply();
        // Example: match Cup of game Chess is titled Cup (Chess).
        titleView.setText(matchName + " (" + gameName + ")");
        // Three lines: time and type, then entry fee and prize, then joined over total, e.g.
        // Joined: 12/50.
        detailsView.setText(match.getString("match_time") + "  " + matchType
                + "\n" + localeContext.getString(R.string.match_entry_fee) + ": " + match.getString("entry_fee")
                + "  " + localeContext.getString(R.string.match_prize) + ": " + match.getString("win_prize")
                + "\n" + localeContext.getString(R.string.match_joined) + ": " + match.getString("joined") + "/" + total);
        linkButton.setVisibility(TextUtils.isEmpty(linkUrl) ? View.GONE : View.VISIBLE);
        // Join is enabled once the match is known; it reads "Joined" when the member is in it.
        joinButton.setText(localeContext.getString(TextUtils.equals(joinStatus, "true") ? R.string.match_joined : R.string.match_join));
        joinButton.setEnabled(true);
    }
}
