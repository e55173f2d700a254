// Stand-in for AndroidX Activity's ComponentDialog: a Dialog whose back press falls back to the
// platform's (no back callbacks are kept here).
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class ComponentDialog extends Dialog {

    public ComponentDialog(Context context) {
        super(context);
    }

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        new i_2(this, 1).run();
    }

    /** The fallback of a back press: the platform Dialog's own handling. */
    public static void a(ComponentDialog dialog) {
        dialog.platformBackPressed();
    }

    private void platformBackPressed() {
        super.onBackPressed();
    }
}
