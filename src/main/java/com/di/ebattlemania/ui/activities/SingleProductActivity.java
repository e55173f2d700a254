/*
 * Shows one product: onCreate binds the image and text views to public fields, then queues a plain
 * JsonObjectRequest for single_product with the PID extra. The views stay empty until the reply's
 * handler writes them.
 */
package com.di.ebattlemania.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * One product (extra PID), filled in by CallbackRouter kind 3.
 */
public class SingleProductActivity extends AppCompatActivity {

    /**
     * Public so the reply handler can reach them; the strings are null until it sets them.
     */
    public ImageView productImage;
    public String productId, productName, sellingPrice;
    public TextView productNameView, actualPriceView, sellingPriceView, shortDescView, descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_product);
        productImage = (ImageView) findViewById(R.id.product_image);
        productNameView = (TextView) findViewById(R.id.product_name);
        actualPriceView = (TextView) findViewById(R.id.product_actual_price);
        sellingPriceView = (TextView) findViewById(R.id.product_selling_price);
        shortDescView = (TextView) findViewById(R.id.product_short_desc);
        descriptionView = (TextView) findViewById(R.id.product_description);
        // Example: PID 7 gives the locale-applied api string followed by single_product/7.
        String url = LocaleHelper.setLocale(this).getString(R.string.api) + "single_product/" + getIntent().getStringExtra("PID");
        // A null request body makes Volley send a GET; failures go to ErrorLogListener with code
        // 26.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(url, null, new CallbackRouter(this, 3), new ErrorLogListener(26)));
    }
}
