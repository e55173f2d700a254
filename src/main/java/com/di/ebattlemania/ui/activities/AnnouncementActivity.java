/*
 * Fetches the announcements with one Volley request to the API base URL plus "announcement", sent
 * with no body. It then appends one TextView per entry to the play_list container of a reused
 * layout. Failures go to an ErrorLogListener.
 */
package com.di.ebattlemania.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONArray;

/**
 * The announcements, in the order the backend sends them.
 */
public class AnnouncementActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        String url = LocaleHelper.setLocale(this).getString(R.string.api) + "announcement";
        Volley.newRequestQueue(this).add(new JsonObjectRequest(url, null, response -> {
            LinearLayout list = (LinearLayout) findViewById(R.id.play_list);
            // optJSONArray gives null when the key is absent or not an array, and the loop guard
            // then adds no rows instead of throwing.
            JSONArray announcements = response.optJSONArray("announcement");
            for (int i = 0; announcements != null && i < announcements.length(); i++) {
                TextView row = new TextView(this);
                row.setPadding(0, 24, 0, 24);
                // Html.fromHtml turns markup in announcement_desc into styled text; a missing key
                // gives an empty row.
                row.setText(Html.fromHtml(announcements.optJSONObject(i).optString("announcement_desc")));
                list.addView(row);
            }
        }, new ErrorLogListener(28)));
    }
}
