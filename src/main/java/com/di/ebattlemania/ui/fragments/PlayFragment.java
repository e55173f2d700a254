/*
 * The Play page. onCreateView builds a RecyclerView whose adapter renders the contests array, adds
 * three tabs, and loads the saved tab. loadContests picks the endpoint from the TAB preference,
 * and its JsonResponseListener puts the reply into contests and contestsKind. rowText and open
 * then switch on contestsKind to format a row and to launch its screen: a tournament, a lottery,
 * or a game stored in the preferences before SelectedGameActivity starts.
 */
package com.di.ebattlemania.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.activities.SelectedGameActivity;
import com.di.ebattlemania.ui.activities.SelectedLotteryActivity;
import com.di.ebattlemania.ui.activities.SelectedTournamentActivity;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Play page: tabs of games (0), tournaments (1) and lotteries (2). The selected tab is saved
 * under TAB in the "play" preferences, which also keep the game last opened (GAME_ID, GAME_NAME).
 */
public class PlayFragment extends Fragment {

    public UserLocalStore userLocalStore;
    public Context context;
    public Resources resources;
    public SharedPreferences preferences;
    public TabLayout tabLayout;
    public ViewGroup contestsLayout;
    public RecyclerView.Adapter contestsAdapter;
    // The rows shown, and the tab (JsonResponseListener kind) they came from.
    public JSONArray contests = new JSONArray();
    /**
     * Starts at 0, so the empty initial list is treated as games.
     */
    public int contestsKind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // All labels and the API base come from this locale-applied context's resources.
        context = LocaleHelper.setLocale(getContext());
        resources = context.getResources();
        userLocalStore = new UserLocalStore(getContext());
        // Mode 0 is MODE_PRIVATE; SelectedTournamentActivity and MatchListFragment open the same
        // "play" file.
        preferences = getActivity().getSharedPreferences("play", 0);
        // One listener class for wallet and announcements, told apart by 0 and 1.
        view.findViewById(R.id.play_wallet).setOnClickListener(new PlayWalletAnnouncementClickListener(this, 0));
        view.findViewById(R.id.play_announcements).setOnClickListener(new PlayWalletAnnouncementClickListener(this, 1));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.play_contests);
        contestsLayout = recyclerView;
        // Reads the contests field on each call, so after the listener swaps in a new array
        // notifyDataSetChanged makes it bind the new rows.
        contestsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // item is captured for the click; a rebind replaces the listener with the new
                // row's item.
                JSONObject item = contests.optJSONObject(position);
                ((TextView) holder.itemView).setText(rowText(item));
                holder.itemView.setOnClickListener(v -> open(item));
            }

            @Override
            public int getItemCount() {
                // 0 before the first reply, so no rows are drawn.
                return contests.length();
            }
        };
        recyclerView.setAdapter(contestsAdapter);

        tabLayout = (TabLayout) view.findViewById(R.id.play_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.play_games)));
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.play_tournaments)));
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.lottery)));
        // Added before the saved tab is selected below, so that selection reaches the listener; it
        // is given an editor of the "play" preferences.
        tabLayout.addOnTabSelectedListener(new PlayTabSelectedListener(this, preferences.edit()));
        // The first tab is selected already; another saved tab is selected, which loads it.
        int tab = Integer.parseInt(preferences.getString("TAB", "0"));
        // Selecting tab 0 again would only count as a reselection, so it is loaded directly.
        if (tab == 0) {
            loadContests();
        } else {
            tabLayout.getTabAt(tab).select();
        }
        return view;
    }

    /**
     * Reads TAB itself rather than taking an argument, so it loads whatever tab is saved when
     * called.
     */
    public void loadContests() {
        String api = resources.getString(R.string.api);
        switch (preferences.getString("TAB", "0")) {
            case "1":
                // The tournament and game requests get the user store, the lottery request does
                // not; each tab has its own error dispatcher kind, the same as its tab number.
                Volley.newRequestQueue(getContext()).add(new UserLocaleHeadersRequest(this, api + "all_contest", new JsonResponseListener(this, 1), new CallbackDispatcher(1), userLocalStore));
                return;
            case "2":
                Volley.newRequestQueue(getContext()).add(new PlayFragmentHeadersRequest(this, api + "all_lottery", new JsonResponseListener(this, 2), new CallbackDispatcher(2)));
                return;
            default:
                // Any saved value other than 1 or 2 loads games.
                Volley.newRequestQueue(getContext()).add(new UserHeadersRequest(this, api + "all_game", new JsonResponseListener(this, 0), new CallbackDispatcher(0), userLocalStore));
        }
    }

    /**
     * Example for a lottery: title, a line break, then time and the prize label with
     * lottery_prize; optString gives empty text for missing keys.
     */
    public String rowText(JSONObject item) {
        // Formats by contestsKind, not by the tab now selected, so rows stay consistent while a
        // new tab's reply is pending.
        switch (contestsKind) {
            case 1:
                return item.optString("match_name") + " (" + item.optString("game_name") + ")\n" + item.optString("match_time")
                        + "  " + resources.getString(R.string.match_entry_fee) + ": " + item.optString("entry_fee")
                        + "  " + resources.getString(R.string.match_prize) + ": " + item.optString("win_prize");
            case 2:
                return item.optString("lottery_title") + "\n" + item.optString("lottery_time")
                        + "  " + resources.getString(R.string.match_prize) + ": " + item.optString("lottery_prize");
            default:
                return item.optString("game_name");
        }
    }

    /**
     * Tournaments pass only match_id; the lottery screen gets its title, id, time, prize, fee and
     * rules as extras taken from the row.
     */
    public void open(JSONObject item) {
        switch (contestsKind) {
            case 1: {
                Intent intent = new Intent(getContext(), SelectedTournamentActivity.class);
                intent.putExtra("MATCH_ID", item.optString("match_id"));
                startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent(getContext(), SelectedLotteryActivity.class);
                intent.putExtra("TITLE", item.optString("lottery_title"));
                intent.putExtra("LID", item.optString("lottery_id"));
                intent.putExtra("TIME", item.optString("lottery_time"));
                intent.putExtra("PRIZE", item.optString("lottery_prize"));
                intent.putExtra("ENTRYFEE", item.optString("lottery_fees"));
                intent.putExtra("ABOUT", item.optString("lottery_rules"));
                startActivity(intent);
                return;
            }
            default:
                // SelectedGameActivity is opened without extras: it reads the game from here.
                preferences.edit().putString("GAME_ID", item.optString("game_id")).putString("GAME_NAME", item.optString("game_name")).apply();
                // apply updates the in-memory preferences at once, so the started activity reads
                // the new game before the disk write finishes.
                startActivity(new Intent(getContext(), SelectedGameActivity.class));
        }
    }
}
