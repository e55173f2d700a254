// Stand-in for Cashfree's CFNetworkImageView: an ImageView that loads its URL with Picasso.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class CFNetworkImageView extends ImageView {
    public String url;

    public CFNetworkImageView(Context context) {
        super(context);
    }

    /** Loads the view's URL, if it has one, into the view. */
    public static void a(CFNetworkImageView view) {
        if (view.url != null && !view.url.isEmpty()) {
            Picasso.get().load(view.url).into(view);
        }
    }
}
