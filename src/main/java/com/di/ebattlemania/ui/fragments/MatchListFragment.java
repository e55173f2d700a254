/*
 * Lists one status's matches for the game last opened. refresh reads GAME_ID from the "play"
 * preferences, requests matches and rebuilds the rows, each opening SelectedTournamentActivity
 * with its match_id. onCreateView calls refresh once and hands pull-to-refresh to a CallbackRouter
 * of refreshKind. Because the game is read on every refresh, the list follows whichever game was
 * stored last.
 */
package com.di.ebattlemania.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.activities.CallbackRouter;
import com.di.ebattlemania.ui.activities.SelectedTournamentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of SelectedGameActivity: the matches of the game last opened (the "play" preferences)
 * that have this tab's status. Pulling down reloads them through CallbackRouter.
 */
public class MatchListFragment extends Fragment {

    /**
     * Sent as the status query value, e.g. ongoing.
     */
    public final String status;
    /**
     * CallbackRouter kind used for swipes, e.g. 7 in OnGoingFragment.
     */
    public final int refreshKind;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout matchList;
    public TextView emptyView;

    public MatchListFragment(String status, int refreshKind) {
        this.status = status;
        this.refreshKind = refreshKind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.match_swipe);
        matchList = (LinearLayout) view.findViewById(R.id.match_list);
        emptyView = (TextView) view.findViewById(R.id.match_empty);
        swipeRefreshLayout.setOnRefreshListener(new CallbackRouter(this, refreshKind));
        refresh();
        return view;
    }

    public void refresh() {
        SharedPreferences preferences = getActivity().getSharedPreferences("play", 0);
        // Example: GAME_ID 5 with status ongoing gives the api string followed by
        // matches?game_id=5&status=ongoing; with no stored game the id is empty.
        String url = getString(R.string.api) + "matches?game_id=" + preferences.getString("GAME_ID", "") + "&status=" + status;
        Volley.newRequestQueue(getContext()).add(new JsonObjectRequest(url, null, response -> {
            // The reply can arrive after the fragment is detached; returning then avoids getString
            // and getContext on a detached fragment.
            if (getActivity() == null) {
                return;
            }
            JSONArray matches = response.optJSONArray("matches");
            matchList.removeAllViews();
            // The empty message shows when matches is missing or has no rows.
            emptyView.setVisibility(matches == null || matches.length() == 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; matches != null && i < matches.length(); i++) {
                JSONObject match = matches.optJSONObject(i);
                TextView row = new TextView(getContext());
                row.setPadding(32, 24, 32, 24);
                row.setText(match.optString("match_name") + "\n" + match.optString("match_time") + "  " + match.optString("match_type")
                        + "  " + getString(R.string.match_entry_fee) + ": " + match.optString("entry_fee")
                        + "  " + getString(R.string.match_prize) + ": " + match.optString("win_prize"));
                // Each lambda captures its own match, so each row opens its own match.
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), SelectedTournamentActivity.class);
                    intent.putExtra("MATCH_ID", match.optString("match_id"));
                    startActivity(intent);
                });
                matchList.addView(row);
            }
        }, new CallbackDispatcher(3)));
    }
}
