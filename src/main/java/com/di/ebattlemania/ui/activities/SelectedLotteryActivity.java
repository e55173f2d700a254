/*
 * Shows the lottery description fragment and wires the register view to register(). register()
 * posts the LID extra as lottery_id to lottery_join through MemberJsonRequest. CallbackRouter kind
 * 2 handles the reply through a SelectedLotteryHolder. On error, the loading dialog is closed and
 * the error is passed to i_2.s.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.fragments.FragmentSelectedLotteryDescription;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lottery (extras TITLE, LID, TIME, PRIZE, ENTRYFEE, ABOUT), shown by
 * FragmentSelectedLotteryDescription, with a button that registers the member for it.
 */
public class SelectedLotteryActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    public TextView registerView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_lottery);
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new FragmentSelectedLotteryDescription()).commit();
        registerView = (TextView) findViewById(R.id.lottery_register);
        registerView.setOnClickListener(v -> register());
    }

    public void register() {
        JSONObject body = new JSONObject();
        try {
            body.put("lottery_id", getIntent().getStringExtra("LID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new MemberJsonRequest(this, context.getString(R.string.api) + "lottery_join", body, new CallbackRouter(new SelectedLotteryHolder(this), 2), error -> {
            // Closing the dialog here keeps it from staying on screen after a failed request.
            loadingDialog.dismiss();
            i_2.s(error, new StringBuilder("error"), "**VolleyError");
        }));
    }
}
