/*
 * Lists the members who joined a match: onCreateView inflates the layout and requests
 * match_participant for the host activity's MATCH_ID, with CallbackRouter kind 5 taking the reply.
 * JSON_PARSE_DATA_AFTER_WEBCALL then replaces the list with one row per member.
 */
package com.di.ebattlemania.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.activities.CallbackRouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The members who joined the match of the hosting activity's MATCH_ID extra.
 */
public class FragmentSelectedTournamentJoinedeMember extends Fragment {

    public View emptyView;
    public LinearLayout memberList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joined_member, container, false);
        emptyView = view.findViewById(R.id.joined_empty);
        memberList = (LinearLayout) view.findViewById(R.id.joined_list);
        // getActivity() is set inside onCreateView, and the extra is the same one
        // SelectedTournamentActivity reads.
        String url = getString(R.string.api) + "match_participant/" + getActivity().getIntent().getStringExtra("MATCH_ID");
        Volley.newRequestQueue(getContext()).add(new JsonObjectRequest(url, null, new CallbackRouter(this, 5), new CallbackDispatcher(4)));
        return view;
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray members) {
        // Cleared first so a repeated call does not append duplicate rows.
        memberList.removeAllViews();
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.optJSONObject(i);
            TextView row = new TextView(getContext());
            // Example: position 3 and user_name a give "3. a"; the number comes from the reply,
            // not from i.
            row.setText(member.optString("position") + ". " + member.optString("user_name"));
            memberList.addView(row);
        }
    }
}
