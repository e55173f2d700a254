package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

/**
 * The launcher activity.
 */
public class FirstActivity extends AppCompatActivity {

    public CurrentUser currentUser;
    public String userStatus;
    public String forceUpdate;
    public UserLocalStore userLocalStore;
    public Context context;

    public static void prepareUpdate(FirstActivity firstActivity) {
        // A forced update leaves no screen of the app behind the update screen.
        firstActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        context = LocaleHelper.setLocale(this);
        userLocalStore = new UserLocalStore(this);
        currentUser = userLocalStore.getLoggedInUser();

        // The reply (a_2 kind 0) offers a newer version or routes; an error (e_2 kind 0) routes.
        Volley.newRequestQueue(this).add(new FirstActivityJsonRequest(this,
                context.getResources().getString(R.string.api) + "app_version",
                new androidx.browser.trusted.a_2(this, 0), new androidx.constraintlayout.core.state.e_2(this, 0)));
    }
}
