package com.di.ebattlemania.ui.fragments;

/**
 * The lobby's second tab: the member's started challenges (a room code is set) without the
 * member's result yet (CallbackRouter kind 8).
 */
public class OnGoingLudoFragment extends LudoListFragment {

    public OnGoingLudoFragment() {
        super("ongoing", 8);
    }
}
