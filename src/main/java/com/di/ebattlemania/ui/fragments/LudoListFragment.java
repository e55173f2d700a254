/*
 * One Ludo list tab: onCreateView asks the host LudoActivity to load the named list with a
 * CallbackRouter of this fragment's kind. JSON_PARSE_DATA_AFTER_WEBCALL later hands challengeList
 * and the row container back to LudoActivity to draw. The host must be a LudoActivity, since both
 * calls cast getActivity() to it.
 */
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
 * One tab of the Ludo lobby: the member's challenges of one list, loaded through CallbackRouter.
 */
public class LudoListFragment extends Fragment {

    /**
     * Name of the list requested, e.g. my or ongoing in the subclasses.
     */
    public final String list;
    public final int kind;

    public LoadingDialog loadingDialog;
    /**
     * Read by JSON_PARSE_DATA_AFTER_WEBCALL; this class never assigns it.
     */
    public JSONArray challengeList;
    public View emptyView;
    public LinearLayout recyclerView;

    public LudoListFragment(String list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ludo_list, container, false);
        emptyView = view.findViewById(R.id.ludo_empty);
        recyclerView = (LinearLayout) view.findViewById(R.id.ludo_list);
        // A new dialog for each view, passed to the loader.
        loadingDialog = new LoadingDialog(getContext());
        ((LudoActivity) getActivity()).loadChallenges(list, loadingDialog, new CallbackRouter(this, kind));
        return view;
    }

    /**
     * Takes no argument, so the data must already be in challengeList.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
        ((LudoActivity) getActivity()).showChallenges(challengeList, recyclerView);
    }
}
