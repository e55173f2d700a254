/*
 * Serves several unrelated callbacks from one class; the fields owner, delayMillis, payload and
 * extra mean different things depending on which constructor filled them. As the login listener it
 * times the request, parses the reply, stores the member and the player id, and opens the home
 * screen. As the uploader's critical section it records a failed batch and the next call time.
 * Through a() it schedules a Runnable or a Callable, and as a success listener it opens a database
 * connection after token tasks finish. Each method casts the fields to the types one constructor
 * stores, so calling the wrong one throws ClassCastException.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.PerformanceMonitoringHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.logging.LogWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener, SynchronizationGuard.CriticalSection, com.google.firebase.concurrent.h_2, OnSuccessListener {

    /**
     * Only a() reads mode: 2 selects the Runnable path and every other value selects the Callable
     * path.
     */
    public final int mode;
    public final Object owner;
    /**
     * Holds a scheduling delay, an offset for the uploader, the login start time, or an attempt
     * number compared in onSuccess, depending on the constructor.
     */
    public final long delayMillis;
    public final Object payload;
    public final Object extra;

    /**
     * Used for scheduling: delay and unit are passed to schedule unchanged. The task must be a
     * Runnable when mode is 2 and a Callable otherwise.
     */
    public LoginResponseListener(com.google.firebase.concurrent.g_2 service, Object task, long delay, TimeUnit unit, int mode) {
        this.mode = mode;
        this.owner = service;
        this.payload = task;
        this.delayMillis = delay;
        this.extra = unit;
    }

    /**
     * For the login response, owner must be the MainActivity, payload the username and extra the
     * password. delayMillis holds the time the request started, in milliseconds.
     */
    public LoginResponseListener(Object owner, long delayMillis, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Ties the listener to an uploader; mode is fixed at 1 and delayMillis is added to the
     * uploader's time in execute().
     */
    public LoginResponseListener(Uploader uploader, Iterable iterable, TransportContext transportContext, long delayMillis) {
        this.mode =  1;
        this.owner = uploader;
        this.payload = iterable;
        this.extra = transportContext;
        this.delayMillis = delayMillis;
    }

    /**
     * Marks every event in payload as failed, then sets the context's next call time to the time
     * from uploader.g plus delayMillis; for example, time 10000 and offset 5000 give 15000.
     * Returns null because no result is needed.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) owner;
        EventStore eventStore = uploader.c;
        eventStore.recordFailure((Iterable) payload);
        long prevTime = uploader.g.getTime() + delayMillis;
        eventStore.recordNextCallTime((TransportContext) extra, prevTime);
        return null;
    }

    /**
     * Wraps payload and the callback in e_2 or f_2, then schedules it on the owner's b field after
     * delayMillis in the stored unit, returning the future from that call.
     */
    @Override
    public ScheduledFuture a(com.google.android.gms.internal.common.j_2 callback) {
        switch (mode) {
            case 2:
                com.google.firebase.concurrent.g_2 runnableService = (com.google.firebase.concurrent.g_2) owner;
                com.google.firebase.concurrent.e_2 runnableTask = new com.google.firebase.concurrent.e_2(runnableService, (Runnable) payload, callback, 1);
                return runnableService.b.schedule(runnableTask, this.delayMillis, (TimeUnit) extra);
            // Mode 1 and every other value except 2 fall here.
            default:
                com.google.firebase.concurrent.g_2 callableService = (com.google.firebase.concurrent.g_2) owner;
                com.google.firebase.concurrent.f_2 callableTask = new com.google.firebase.concurrent.f_2(callableService, (Callable) payload, callback);
                return callableService.b.schedule(callableTask, this.delayMillis, (TimeUnit) extra);
        }
    }

    @Override
    public void onResponse(Object response) {
        String username = (String) payload;
        String password = (String) extra;
        MainActivity mainActivity = (MainActivity) owner;

        // Elapsed time is the current clock minus the start time; a request started at 1000 and
        // answered at 1450 records 450 ms.
        PerformanceMonitoringHelper.putMetric("user_login", "api_response_time", System.currentTimeMillis() - delayMillis);
        JSONObject jsonObject = (JSONObject) response;
        // The response carries the api token, so only the status is logged
        Log.d("login response", jsonObject.optString("status"));
        try {
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            // api_token is read before status is checked, so a failure reply whose message is a
            // plain string throws here. The catch then shows that string to the user.
            String apiToken = jsonObject.getJSONObject("message").getString("api_token");
            if (TextUtils.equals(status, "true")) {
                // message was fetched as a string above and is parsed again here to reach the
                // member fields.
                JSONObject memberData = new JSONObject(message);
                String memberId = memberData.getString("member_id");
                String emailId = memberData.getString("email_id");
                String mobileNo = memberData.getString("mobile_no");
                String firstName = memberData.getString("first_name");
                String lastName = memberData.getString("last_name");

                CurrentUser currentUser = new CurrentUser(memberId, username, password, emailId, mobileNo, apiToken, firstName, lastName);

                UserLocalStore userLocalStore = new UserLocalStore(mainActivity.getApplicationContext());
                userLocalStore.storeUserData(currentUser);

                // The player id goes into its own PLAYER_ID preferences file; apply writes it in
                // the background.
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences("PLAYER_ID", Context.MODE_PRIVATE).edit();
                try {
                    edit.putString("player_id", mainActivity.playerId);
                    edit.apply();
                } catch (Exception e) {
                    // Storing the player id is best-effort
                }

                mainActivity.loadingDialog.dismiss();
                PerformanceMonitoringHelper.putMetric("user_login", "login_success", 1L);
                PerformanceMonitoringHelper.stopTrace("user_login");

                Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), HomeActivity.class));
                return;
            }
            // A reply that parses but has a status other than "true" records a failed login and
            // closes the dialog, but shows the user no message.
            PerformanceMonitoringHelper.putMetric("user_login", "login_success", 0L);
            PerformanceMonitoringHelper.stopTrace("user_login");
            mainActivity.loadingDialog.dismiss();
        } catch (JSONException e) {
            mainActivity.loadingDialog.dismiss();
            PerformanceMonitoringHelper.putMetric("user_login", "login_success", 0L);
            PerformanceMonitoringHelper.stopTrace("user_login");
            try {
                Toast.makeText(mainActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result) {
        PersistentConnectionImpl persistentConnectionImpl = (PersistentConnectionImpl) this.owner;
        long latestAttempt = persistentConnectionImpl.B;
        long attempt = this.delayMillis;
        LogWrapper logWrapper = persistentConnectionImpl.y;
        if (attempt == latestAttempt) {
            com.google.firebase.database.connection.m connectionState = persistentConnectionImpl.h;
            if (connectionState == com.google.firebase.database.connection.m.GettingToken) {
                logWrapper.debug("Successfully fetched token, opening connection");
                String token = (String) ((Task) this.payload).getResult();
                String extraToken = (String) ((Task) this.extra).getResult();
                persistentConnectionImpl.openNetworkConnection(token, extraToken);
                return;
            } else if (connectionState == com.google.firebase.database.connection.m.Disconnected) {
                logWrapper.debug("Not opening connection after token refresh, because connection was set to disconnected");
                return;
            } else {
                return;
            }
        }
        logWrapper.debug("Ignoring getToken result, because this was not the latest attempt.");
    }

}
