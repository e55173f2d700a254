package com.di.ebattlemania.ui.fragments;

/**
 * The ongoing matches of SelectedGameActivity; CallbackRouter kind 7 refreshes them.
 */
public class OnGoingFragment extends MatchListFragment {

    public OnGoingFragment() {
        super("ongoing", 7);
    }
}
