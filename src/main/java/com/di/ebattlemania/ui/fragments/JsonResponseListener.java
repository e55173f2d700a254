/*
 * Receives the reply of one PlayFragment request, stores the array for its tab in the fragment,
 * then refreshes the adapter. contests and contestsKind are written together, so rowText and open
 * read the rows by the tab they came from.
 */
package com.di.ebattlemania.ui.fragments;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of PlayFragment's requests; kind is the tab they load: 0 games, 1 tournaments, 2
 * lotteries.
 */
public final class JsonResponseListener implements Response.Listener {
    public final PlayFragment fragment;
    public final int kind;

    public JsonResponseListener(PlayFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // Kind 0, and any kind other than 1 or 2, reads all_game.
            switch (this.kind) {
                case 1:
                    this.fragment.contests = jsonObject.getJSONArray("all_contest");
                    break;
                case 2:
                    this.fragment.contests = jsonObject.getJSONArray("all_lottery");
                    break;
                default:
                    this.fragment.contests = jsonObject.getJSONArray("all_game");
                    break;
            }
            this.fragment.contestsKind = this.kind;
            // Runs after contestsKind is set, since binding calls rowText, which switches on it.
            this.fragment.contestsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A missing key leaves contests and contestsKind unchanged, so the previous tab's rows
            // stay shown.
            e.printStackTrace();
        }
    }
}
