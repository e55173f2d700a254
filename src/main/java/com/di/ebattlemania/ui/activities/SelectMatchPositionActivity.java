/*
 * Shows the match header from the intent extras, then fetches match_participant/<MATCH_ID> and
 * builds one button per position. showPositions checks each position number against the
 * participants' "position" values. A taken position shows that member's user_name and is disabled;
 * a free one sends MATCH_ID, MATCH_NAME, GAME_NAME and the position to JoiningMatch. The TOTAL
 * extra decides how many positions are drawn.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The match of the extras TournamentClickListener puts, with its positions 1..TOTAL: a taken one
 * shows its member, a free one leads to JoiningMatch.
 */
public class SelectMatchPositionActivity extends AppCompatActivity {

    public static int initMarker;

    public Context context;
    public LinearLayout positionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match_position);
        context = LocaleHelper.setLocale(this);
        Intent extras = getIntent();
        ((TextView) findViewById(R.id.position_match)).setText(extras.getStringExtra("MATCH_NAME") + " (" + extras.getStringExtra("GAME_NAME") + ")\n" + extras.getStringExtra("TYPE"));
        positionList = (LinearLayout) findViewById(R.id.position_list);
        String url = context.getString(R.string.api) + "match_participant/" + extras.getStringExtra("MATCH_ID");
        Volley.newRequestQueue(this).add(new JsonObjectRequest(url, null, response -> showPositions(response.optJSONArray("match_participate")), new VolleyResponseHandler(25)));
    }

    public void showPositions(JSONArray members) {
        // Clearing first lets showPositions run again without duplicating buttons.
        positionList.removeAllViews();
        // TOTAL must be a numeric string; a missing or non-numeric extra makes parseInt throw.
        int total = Integer.parseInt(getIntent().getStringExtra("TOTAL"));
        for (int position = 1; position <= total; position++) {
            String taken = null;
            // The whole array is scanned for every position, so 4 positions and 3 participants
            // take 12 checks. When two entries share a position, the later entry's name wins.
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                if (member.optInt("position") == position) {
                    taken = member.optString("user_name");
                }
            }
            Button button = new Button(this);
            button.setText(context.getString(R.string.match_position) + " " + position + ": " + (taken == null ? context.getString(R.string.match_free) : taken));
            // Only free positions are enabled, so the click listener below fires only for them.
            button.setEnabled(taken == null);
            // position changes as the loop runs, so an effectively final copy is made for the
            // lambda.
            String chosen = String.valueOf(position);
            button.setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), JoiningMatch.class);
                intent.putExtra("MATCH_ID", getIntent().getStringExtra("MATCH_ID"));
                intent.putExtra("MATCH_NAME", getIntent().getStringExtra("MATCH_NAME"));
                intent.putExtra("GAME_NAME", getIntent().getStringExtra("GAME_NAME"));
                intent.putExtra("POSITION", chosen);
                startActivity(intent);
            });
            positionList.addView(button);
        }
    }
}
