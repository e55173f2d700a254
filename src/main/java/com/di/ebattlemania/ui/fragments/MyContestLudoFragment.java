package com.di.ebattlemania.ui.fragments;

/**
 * The lobby's first tab: the member's challenges that have no room code yet. Its reply
 * (CallbackRouter kind 6) also keeps the game's name in the "LUDO" preferences.
 */
public class MyContestLudoFragment extends LudoListFragment {

    public MyContestLudoFragment() {
        super("my", 6);
    }
}
