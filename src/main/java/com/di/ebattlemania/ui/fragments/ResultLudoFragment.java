package com.di.ebattlemania.ui.fragments;

/**
 * The lobby's third tab: the challenges the member has sent a result for (CallbackRouter's
 * default kind).
 */
public class ResultLudoFragment extends LudoListFragment {

    public ResultLudoFragment() {
        super("result", 10);
    }
}
