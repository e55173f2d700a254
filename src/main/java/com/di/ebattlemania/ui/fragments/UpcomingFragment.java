package com.di.ebattlemania.ui.fragments;

/**
 * The upcoming matches of SelectedGameActivity; CallbackRouter kind 8 refreshes them.
 */
public class UpcomingFragment extends MatchListFragment {

    public UpcomingFragment() {
        super("upcoming", 8);
    }
}
