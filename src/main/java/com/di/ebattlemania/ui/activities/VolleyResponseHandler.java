/*
 * Provides one Volley response and error listener shared by many screens, with the type code given
 * at construction choosing how an error is logged. Successful responses are logged as JSON the
 * same way whatever the type. Most codes pass the error to i_2.s with identical arguments. The
 * other codes log through VolleyLog or Log, some also dump the raw response body, and code 4 also
 * closes the user_login performance trace. No branch changes UI state or retries the request.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Log;

import androidx.recyclerview.widget.i_2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.di.ebattlemania.utils.PerformanceMonitoringHelper;

import org.json.JSONObject;

public final class VolleyResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Codes 0 to 28 each have a case; any other value falls to the default, which acts like code
     * 0.
     */
    public final int type;

    public VolleyResponseHandler(int type) {
        this.type = type;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 0:
                int i = SelectedMyContestActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 1:
                int i2 = LudoChatActivity.initMarker;
                // Code 1 logs the error, then the status code and the body decoded with the
                // default charset when a network response exists. An exception while decoding, for
                // example from a null body, is only printed.
                Log.e("ChatAPI", "Error fetching history: " + volleyError.toString());
                if (volleyError.networkResponse != null) {
                    Log.e("ChatAPI", "Status code: " + volleyError.networkResponse.statusCode);
                    try {
                        Log.e("ChatAPI", "Response: " + new String(volleyError.networkResponse.data));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                int i3 = LudoLeaderBoardActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 3:
                int i4 = LudoNotificationActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 4:
                int i5 = MainActivity.initMarker;
                // A failed login still records login_success as 0 and stops the user_login trace.
                PerformanceMonitoringHelper.putMetric("user_login", "login_success", 0L);
                PerformanceMonitoringHelper.stopTrace("user_login");
                VolleyLog.e("Error: ", volleyError.getMessage());
                return;
            case 5:
                int i6 = MainActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 6:
                int i7 = MainActivity.initMarker;
                VolleyLog.e("Error: ", volleyError.getMessage());
                return;
            case 7:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 8:
                VolleyLog.e("Error: ", volleyError.getMessage());
                // Unlike code 1, codes 8 and 10 check both the response and its data for null
                // before decoding, so nothing extra is logged when either is missing.
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (!(networkResponse == null || networkResponse.data == null)) {
                    Log.d("erorostring ", new String(volleyError.networkResponse.data));
                    return;
                }
                return;
            case 9:
                int i8 = MyOrderActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 10:
                int i9 = MyProfileActivity.initMarker;
                VolleyLog.e("Error: ", volleyError.getMessage());
                NetworkResponse networkResponse2 = volleyError.networkResponse;
                if (!(networkResponse2 == null || networkResponse2.data == null)) {
                    Log.d("erorostring ", new String(volleyError.networkResponse.data));
                    return;
                }
                return;
            case 11:
                int i10 = MyProfileActivity.initMarker;
                VolleyLog.e("Error: ", volleyError.getMessage());
                return;
            case 12:
                int i11 = MyProfileActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 13:
                int i12 = MyProfileActivity.initMarker;
                // Without a network response, the text null is appended, so a timeout logs its
                // description followed by null.
                Log.d("error", volleyError.toString() + (volleyError.networkResponse != null ? new String(volleyError.networkResponse.data) : null));
                return;
            case 14:
                int i13 = MyProfileActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 15:
                int i14 = MyProfileActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 16:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 17:
                int i15 = MyReferralsActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 18:
                int i16 = MyRewardedActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 19:
                int i17 = MyWalletActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 20:
                int i18 = MyWalletActivity.initMarker;
                // Code 20 is the only i_2.s call whose tag lacks the leading asterisks.
                i_2.s(volleyError, new StringBuilder("error"), "VolleyError");
                return;
            case 21:
                int i19 = ProductActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 22:
                int i20 = ProductOrderActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 23:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 24:
                int i21 = ReferandEarnActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 25:
                int i22 = SelectMatchPositionActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 26:
                int i23 = SelectedGameActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 27:
                int i24 = SelectedLanguageActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 28:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            // Unlisted codes behave exactly like code 0.
            default:
                int i25 = SelectedMyContestActivity.initMarker;
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The listener is raw, so a response that is not a JSONObject fails this cast with a
        // ClassCastException. Every type code logs the response here under the same tag.
        JSONObject json = (JSONObject) obj;
        int i = LudoChatActivity.initMarker;
        Log.d("RESPONCE DATA", json.toString());
    }
}
