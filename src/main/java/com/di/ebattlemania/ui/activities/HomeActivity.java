/*
 * Sets up the home screen with two pages. One is a Menu of entries that start activities; the
 * other is a container holding a PlayFragment. Two tabs switch between them. Extra N picks the
 * opening tab, and a "reload" broadcast rebuilds the fragment. Leaving by back takes two presses
 * within two seconds. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.di.ebattlemania.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.fragments.PlayFragment;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/**
 * The member's home: a Menu page with an entry to each screen and the Play page. The extra N is
 * the page to show ("1", Play, when absent).
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Read by onBackPressed to tell a first press from a second one.
     */
    public Boolean isPending = Boolean.FALSE;
    public Context context;
    public Resources resources;
    public LoadingDialog loadingDialog;
    public UserLocalStore userLocalStore;
    public CurrentUser currentUser;
    public TabLayout homeTabs;
    /**
     * Replaced on every showPlay call; the lottery entry reaches its tabLayout, so this must name
     * the fragment now in the container.
     */
    public PlayFragment playFragment;

    // OfflinePaymentActivity sends "reload": the Play page is built anew.
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            showPlay();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        currentUser = userLocalStore.getLoggedInUser();

        int[] entries = {R.id.home_ludo, R.id.home_products, R.id.home_top_players, R.id.home_wallet, R.id.home_profile, R.id.home_support, R.id.home_about, R.id.home_language};
        Class[] targets = {LudoActivity.class, ProductActivity.class, TopPlayerActivity.class, MyWalletActivity.class, MyProfileActivity.class, CustomerSupportActivity.class, AboutUsActivity.class, ChooseLanguageActivity.class};
        // target is copied to a local on each pass so every lambda captures its own class;
        // entries[i] and targets[i] stay paired by index.
        for (int i = 0; i < entries.length; i++) {
            Class target = targets[i];
            findViewById(entries[i]).setOnClickListener(v -> startActivity(new Intent(this, target)));
        }
        // Lotteries are the third tab of the Play page.
        findViewById(R.id.home_lottery).setOnClickListener(v -> {
            // The lottery tab is selected inside the Play page first, and then home tab 1 brings
            // that page into view.
            playFragment.tabLayout.getTabAt(2).select();
            homeTabs.getTabAt(1).select();
        });

        // The fragment is committed before the tabs exist. commit() applies the transaction later
        // on the main thread, so no tab is needed for it.
        showPlay();
        homeTabs = (TabLayout) findViewById(R.id.home_tabs);
        homeTabs.addTab(homeTabs.newTab().setText(resources.getString(R.string.home_menu)));
        homeTabs.addTab(homeTabs.newTab().setText(resources.getString(R.string.home_play)));
        homeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the menu and hides the container, and position 1 does the
                // reverse.
                findViewById(R.id.home_menu).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                findViewById(R.id.container).setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        String page = getIntent().getStringExtra("N");
        // Example: N "0" selects Menu, while no extra selects Play (1). Integer.parseInt throws
        // NumberFormatException for a non-numeric N.
        homeTabs.getTabAt(page == null ? 1 : Integer.parseInt(page)).select();

        IntentFilter filter = new IntentFilter("reload");
        // The export flag overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, filter);
        }
    }

    /**
     * Each call makes a new PlayFragment and replaces whatever the container holds.
     */
    public void showPlay() {
        playFragment = new PlayFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, playFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The first press only warns; androidx.activity.i_2 kind 13 clears isPending two seconds
        // later, so a second press within that time leaves.
        if (isPending) {
            super.onBackPressed();
            return;
        }
        isPending = Boolean.TRUE;
        Toast.makeText(this, resources.getString(R.string.home_exit_hint), Toast.LENGTH_SHORT).show();
        // 2000 ms is the window in which a second press leaves.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.i_2(this, 13), 2000);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }
}
