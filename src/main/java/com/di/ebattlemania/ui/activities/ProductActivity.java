/*
 * Fetches the backend's product list and adds one tappable text row per product to the play_list
 * layout, showing the name above the selling price. Tapping a row starts SingleProductActivity
 * with that product's id as the PID extra. Request failures go to VolleyResponseHandler kind 21.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The products; one opens SingleProductActivity.
 */
public class ProductActivity extends AppCompatActivity {

    public static int initMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        String url = LocaleHelper.setLocale(this).getString(R.string.api) + "product";
        Volley.newRequestQueue(this).add(new JsonObjectRequest(url, null, response -> {
            LinearLayout list = (LinearLayout) findViewById(R.id.play_list);
            JSONArray products = response.optJSONArray("product");
            // The null check sits in the loop condition, so a reply without a "product" array adds
            // no rows instead of throwing.
            for (int i = 0; products != null && i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                TextView row = new TextView(this);
                row.setPadding(0, 24, 0, 24);
                row.setText(product.optString("product_name") + "\n" + product.optString("product_selling_price"));
                // product is captured per iteration, so each row opens its own product.
                row.setOnClickListener(v -> startActivity(new Intent(this, SingleProductActivity.class).putExtra("PID", product.optString("product_id"))));
                list.addView(row);
            }
        }, new VolleyResponseHandler(21)));
    }
}
