/*
 * Reacts to tab changes on the play screen. On selection it clears the shown contests, saves the
 * chosen tab position under "TAB" in SharedPreferences, and reloads contests. Reselection only
 * logs the position, and unselection does nothing.
 */
package com.di.ebattlemania.ui.fragments;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;

public final class PlayTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final PlayFragment fragment;

    public final SharedPreferences.Editor editor;

    public PlayTabSelectedListener(PlayFragment fragment, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Log.d("tab contest re", String.valueOf(tab.getPosition()));
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.fragment.contestsLayout.removeAllViews();
        // The position is stored as a string; the third tab, for example, saves "2". apply writes
        // it in the background.
        this.editor.putString("TAB", String.valueOf(tab.getPosition()));
        this.editor.apply();
        // Any exception from notifying the adapter is printed and ignored, so loadContests still
        // runs.
        try {
            this.fragment.contestsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fragment.loadContests();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
