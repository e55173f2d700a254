package com.di.ebattlemania.ui.fragments;

/**
 * The result matches of SelectedGameActivity; CallbackRouter kind 9 refreshes them.
 */
public class ResultFragment extends MatchListFragment {

    public ResultFragment() {
        super("result", 9);
    }
}
