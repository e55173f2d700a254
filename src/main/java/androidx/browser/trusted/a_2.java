/*
 * Handles Volley replies and errors for more than one screen. The constructor stores an owner and
 * a kind, and each callback switches on kind and casts owner to the screen that kind serves. Kind
 * 0 serves FirstActivity's app version check as a reply listener, and kind 11 serves the PayStack
 * confirmation of AddMoneyActivity as an error listener. A kind with no branch in a callback does
 * nothing there, so the caller must pair kind with the matching owner or the cast fails.
 */
package androidx.browser.trusted;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.di.ebattlemania.R;
import com.di.ebattlemania.ui.activities.AddMoneyActivity;
import com.di.ebattlemania.ui.activities.FirstActivity;
import com.di.ebattlemania.ui.activities.FirstActivityDialogListener;
import com.di.ebattlemania.ui.activities.FirstActivityHolder;
import com.di.ebattlemania.ui.activities.PaystackTransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reply and error listener for several screens; kind picks the branch and what owner holds.
 */
public final class a_2 implements Response.Listener, Response.ErrorListener {
    /**
     * Cast in each branch to the type its kind expects: FirstActivity for kind 0,
     * PaystackTransactionCallback for kind 11.
     */
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 0: {
                // Reply of GET app_version: keeps the backend's settings (SMINFO) and the member's
                // status, then offers a newer version, or routes as the dialog's "later" does.
                FirstActivity firstActivity = (FirstActivity) this.owner;
                // One holder is shared by every dialog button and by the fallback route at the
                // end, so all of them reach the same activity.
                FirstActivityHolder holder = new FirstActivityHolder(firstActivity);
                JSONObject json = (JSONObject) response;
                try {
                    JSONObject settings = json.getJSONObject("settings");
                    // Each settings entry is written into SMINFO under its own key as a string,
                    // since getString converts non-string values. Keys already stored but absent
                    // from this reply are kept.
                    SharedPreferences.Editor edit = firstActivity.getSharedPreferences("SMINFO", 0).edit();
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        edit.putString(key, settings.getString(key));
                    }
                    edit.apply();
                    firstActivity.userStatus = json.getString("member_status");
                    JSONObject version = json.getJSONObject("version");
                    firstActivity.forceUpdate = version.getString("force_update");
                    // Only a strictly higher server version_code opens the dialog. For example,
                    // server 12 against installed 11 shows it, while 11 against 11 falls through
                    // to the later route below.
                    if (version.getInt("version_code") > firstActivity.getPackageManager().getPackageInfo(firstActivity.getPackageName(), 0).versionCode) {
                        // AppUpdateActivity shows what is kept here.
                        firstActivity.getSharedPreferences("UPDATE", 0).edit()
                                .putString("version_name", version.getString("version_name"))
                                .putString("description", version.getString("description"))
                                .putString("url", version.getString("url")).apply();
                        AlertDialog.Builder builder = new AlertDialog.Builder(firstActivity).setCancelable(false)
                                .setTitle(firstActivity.context.getString(R.string.launch_update_available))
                                .setMessage(firstActivity.context.getString(R.string.launch_update_version, version.getString("version_name")))
                                .setPositiveButton(firstActivity.context.getString(R.string.launch_update), new FirstActivityDialogListener(holder, 1))
                                .setNeutralButton(firstActivity.context.getString(R.string.launch_exit), new FirstActivityDialogListener(holder, 2));
                        // A forced update can't be put off.
                        if (!TextUtils.equals(firstActivity.forceUpdate, "Yes")) {
                            builder.setNegativeButton(firstActivity.context.getString(R.string.launch_later), new FirstActivityDialogListener(holder, 0));
                        }
                        // The return skips the fallback below, so the button the user presses
                        // decides what happens next.
                        builder.show();
                        return;
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    // A missing key or a failed package lookup is only logged and falls through,
                    // so a bad reply still lets the app get past the check.
                    e.printStackTrace();
                }
                // Reached when there is no newer version or parsing failed; it calls the same
                // listener as the Later button, with no dialog.
                new FirstActivityDialogListener(holder, 0).onClick(null, 0);
                return;
            }
            default:
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 11: {
                // Error of POST paystack_response. A timeout sends the confirmation again and keeps
                // the loading dialog up; any other error ends the wait.
                AddMoneyActivity addMoneyActivity = ((PaystackTransactionCallback) this.owner).activity;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError) {
                    // Caching is turned off before the same object is added again, so the repeat
                    // goes to the server.
                    addMoneyActivity.request.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.request);
                    return;
                }
                // Any error other than a timeout ends the wait here; only the log line above
                // records it.
                addMoneyActivity.loadingDialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
