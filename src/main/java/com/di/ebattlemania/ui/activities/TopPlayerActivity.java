/*
 * Lists the top players of each game: onCreate shows a loading dialog and requests top_players,
 * with CallbackRouter kind 4 taking the reply. JSON_PARSE_DATA_AFTER_WEBCALLgame then appends to
 * play_list a heading for each game followed by its numbered players. On a network error the
 * dialog is dismissed and the error logged.
 */
package com.di.ebattlemania.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The top players of each game, handed over by CallbackRouter kind 4.
 */
public class TopPlayerActivity extends AppCompatActivity {

    /**
     * A field, not a local, so the reply handler and the error lambda can both reach it.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String url = LocaleHelper.setLocale(this).getString(R.string.api) + "top_players";
        // GET with no body.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(url, null, new CallbackRouter(this, 4), error -> {
            loadingDialog.dismiss();
            i_2.s(error, new StringBuilder("error"), "**VolleyError");
        }));
    }

    /** A heading per game, then its players in order. topPlayers maps a game's name to them. */
    public void JSON_PARSE_DATA_AFTER_WEBCALLgame(JSONArray game, JSONObject topPlayers) {
        LinearLayout list = (LinearLayout) findViewById(R.id.play_list);
        // Headings follow the order of the game array.
        for (int i = 0; i < game.length(); i++) {
            String gameName = game.optJSONObject(i).optString("game_name");
            TextView heading = new TextView(this);
            heading.setTextSize(18);
            heading.setPadding(0, 24, 0, 8);
            heading.setText(gameName);
            list.addView(heading);
            // Players are looked up by the game's display name; a game missing from topPlayers
            // gets only its heading, since players is null and the inner loop does not run.
            JSONArray players = topPlayers.optJSONArray(gameName);
            for (int j = 0; players != null && j < players.length(); j++) {
                TextView row = new TextView(this);
                // Ranks start at 1: the third player reads "3. name  winning".
                row.setText((j + 1) + ". " + players.optJSONObject(j).optString("user_name") + "  " + players.optJSONObject(j).optString("winning"));
                list.addView(row);
            }
        }
    }
}
