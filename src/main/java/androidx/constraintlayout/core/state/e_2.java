package androidx.constraintlayout.core.state;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.di.ebattlemania.ui.activities.FirstActivity;
import com.di.ebattlemania.ui.activities.FirstActivityDialogListener;
import com.di.ebattlemania.ui.activities.FirstActivityHolder;

/**
 * One request error listener for several screens; kind picks the branch and what owner holds.
 */
public final class e_2 implements Response.ErrorListener {
    public final int kind;
    public final Object owner;

    public e_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 0:
                // Error of FirstActivity's GET app_version: the app goes on without the check,
                // routing as the update dialog's "later" does.
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                new FirstActivityDialogListener(new FirstActivityHolder((FirstActivity) this.owner), 0).onClick(null, 0);
                return;
            case 1:
                // Error of AboutUsActivity's GET about_us.
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                ((com.di.ebattlemania.ui.activities.AboutUsActivity) this.owner).loadingDialog.dismiss();
                return;
            case 2:
                // Error of MyProfileActivity's POST update_mobile.
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                ((com.di.ebattlemania.ui.activities.MyProfileActivity) this.owner).loadingDialog.dismiss();
                return;
            case 3:
                // Error of CustomerSupportActivity's GET customer_support.
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                ((com.di.ebattlemania.ui.activities.CustomerSupportActivity) this.owner).loadingDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
