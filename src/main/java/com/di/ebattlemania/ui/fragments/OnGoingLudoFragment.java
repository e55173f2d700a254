package com.di.ebattlemania.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.activities.CallbackRouter;
import com.di.ebattlemania.ui.activities.LudoActivity;
import com.di.ebattlemania.utils.LoadingDialog;

import org.json.JSONArray;

/**
 * The lobby's second tab: the member's started challenges (a room code is set) without the
 * member's result yet (CallbackRouter kind 8).
 */
public class OnGoingLudoFragment extends Fragment {

    public LoadingDialog loadingDialog;
    public JSONArray challengeList;
    public View emptyView;
    public LinearLayout recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ludo_list, container, false);
        emptyView = view.findViewById(R.id.ludo_empty);
        recyclerView = (LinearLayout) view.findViewById(R.id.ludo_list);
        loadingDialog = new LoadingDialog(getContext());
        ((LudoActivity) getActivity()).loadChallenges("ongoing", loadingDialog, new CallbackRouter(this, 8));
        return view;
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
        ((LudoActivity) getActivity()).showChallenges(challengeList, recyclerView);
    }
}
