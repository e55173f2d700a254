/*
 * Sets up the selected game's screen. The title comes from GAME_NAME in the "play" preferences,
 * and the wallet view and home button get SelectedGameClickListener kinds 1 and 0. Three tabs swap
 * OnGoingFragment, UpcomingFragment and ResultFragment into the container. The dashboard is then
 * requested through SelectedGameJsonRequest, and CallbackRouter kind 0 handles the reply.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.fragments.OnGoingFragment;
import com.di.ebattlemania.ui.fragments.ResultFragment;
import com.di.ebattlemania.ui.fragments.UpcomingFragment;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/**
 * The game last opened on the Play page (the "play" preferences): the member's wallet total and
 * the game's ongoing, upcoming and result matches.
 */
public class SelectedGameActivity extends AppCompatActivity {

    public static int initMarker;

    public TextView walletBalanceView;
    public TabLayout tabLayout;
    public UserLocalStore userLocalStore;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_game);
        context = LocaleHelper.setLocale(this);
        userLocalStore = new UserLocalStore(this);
        setTitle(getSharedPreferences("play", 0).getString("GAME_NAME", ""));
        walletBalanceView = (TextView) findViewById(R.id.selected_game_wallet);
        walletBalanceView.setOnClickListener(new SelectedGameClickListener(this, 1));
        findViewById(R.id.selected_game_home).setOnClickListener(new SelectedGameClickListener(this, 0));

        tabLayout = (TabLayout) findViewById(R.id.selected_game_tabs);
        // The listener is attached before the tabs are added, so adding the first tab to the empty
        // TabLayout selects it and loads OnGoingFragment at once.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is ongoing, 1 is upcoming, and any other position is results,
                // matching the order of the addTab calls below.
                Fragment fragment = tab.getPosition() == 0 ? new OnGoingFragment() : tab.getPosition() == 1 ? new UpcomingFragment() : new ResultFragment();
                // replace removes the previous tab's fragment, so the container holds one list at
                // a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.match_ongoing)));
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.match_upcoming)));
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.match_result)));

        Volley.newRequestQueue(this).add(new SelectedGameJsonRequest(this, context.getString(R.string.api) + "dashboard", new CallbackRouter(this, 0), new VolleyResponseHandler(26)));
    }

    public boolean isDecimal(String value) {
        // Checks only for a dot: "12.50" gives true and "12" gives false.
        return value.contains(".");
    }
}
