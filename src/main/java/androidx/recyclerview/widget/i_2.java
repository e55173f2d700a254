package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.di.ebattlemania.models.CurrentUser;

import java.util.Map;

/**
 * Small helpers shared by the app's requests and listeners.
 */
public final class i_2 {

    /**
     * Puts key/value into headers and returns the prefix in sb followed by the user's api token.
     */
    public static String k(CurrentUser user, StringBuilder sb, Map headers, String key, String value) {
        headers.put(key, value);
        sb.append(user.getMemberApiToken());
        return sb.toString();
    }

    /**
     * Returns sb with the string resource id and then suffix appended, e.g. the api base plus an
     * endpoint.
     */
    public static String h(Resources resources, int id, StringBuilder sb, String suffix) {
        sb.append(resources.getString(id));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns a new empty builder; the argument is not used.
     */
    public static StringBuilder m(Object ignored) {
        return new StringBuilder();
    }

    public static void r(Resources resources, int id, StringBuilder sb, String separator) {
        sb.append(resources.getString(id));
        sb.append(separator);
    }

    public static void q(Resources resources, int id, Context context, int duration) {
        Toast.makeText(context, resources.getString(id), duration).show();
    }

    public static String i(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void s(VolleyError volleyError, StringBuilder sb, String tag) {
        sb.append(volleyError);
        Log.e(tag, sb.toString());
    }
}
