/*
 * Runs one of twenty-two deferred tasks, chosen by the kind given at construction, against the
 * single target it was built with. Many cases are one or two calls on the cast target. A few hold
 * real logic: reporting a fully drawn frame under a lock, recreating an activity through a
 * reflective relaunch below API 28, trimming an image cache table, and writing a queue of strings
 * to SharedPreferences. Each cast assumes the target matches the kind, so a mismatch throws
 * ClassCastException only when run executes.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.Z;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler;
import com.cashfree.pg.image_caching.database.ImageCachingDatabase;
import com.di.ebattlemania.ui.activities.HomeActivity;
import com.di.ebattlemania.ui.activities.LudoChatActivity;
import com.di.ebattlemania.ui.activities.MainActivity;
import com.di.ebattlemania.ui.activities.SelectedMyContestActivity;
import com.di.ebattlemania.ui.activities.CallbackRouter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.installations.FirebaseInstallations;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Kind and target are fixed for the life of the object, so one instance always performs the
     * same task each time it runs.
     */
    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Method method;
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                // Runs the Runnable in the holder's b field and then clears it, so a second run
                // does nothing. A null field is a no-op, and if the Runnable throws, the field
                // stays set.
                j_2 holder = (j_2) target;
                Runnable pending = holder.b;
                if (pending != null) {
                    pending.run();
                    holder.b = null;
                    return;
                }
                return;
            case 1:
                ComponentDialog.a((ComponentDialog) target);
                return;
            case 2:
                FullyDrawnReporter fullyDrawnReporter = (FullyDrawnReporter) target;
                // The work happens under the lock in field c so that e, d and f stay consistent
                // with other code synchronizing on it. After e is cleared, callback b is invoked
                // and fullyDrawnReported is called only when d is zero and f is false.
                synchronized (fullyDrawnReporter.c) {
                    fullyDrawnReporter.e = false;
                    if (fullyDrawnReporter.d == 0 && !fullyDrawnReporter.f) {
                        fullyDrawnReporter.b.invoke();
                        fullyDrawnReporter.fullyDrawnReported();
                    }
                }
                return;
            case 3:
                Carousel carousel = (Carousel) target;
                // The duration v is set before the transition starts so the transition uses it.
                // When u is below h the target is state n; otherwise, including when u equals h,
                // it is state o.
                carousel.i.setTransitionDuration(carousel.v);
                if (carousel.u < carousel.h) {
                    carousel.i.transitionToState(carousel.n, carousel.v);
                    return;
                } else {
                    carousel.i.transitionToState(carousel.o, carousel.v);
                    return;
                }
            case 4:
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, recreate is called directly.
                    if (sdkInt >= 28) {
                        // Reading the field triggers the class's static initialization.
                        Class<?> activityThreadClass = androidx.core.app.o.a;
                        activity.recreate();
                        return;
                    }
                    Class<?> activityThreadClass = androidx.core.app.o.a;
                    // Only API 26 and 27 need the relaunch method f. For example, on API 27 with f
                    // null the block is skipped and a plain recreate runs. On API 24 the block
                    // runs when e or d is set and calls recreate inside it.
                    boolean needsRelaunchCall = sdkInt == 26 || sdkInt == 27;
                    method = androidx.core.app.o.f;
                    // Before API 28 the activity is relaunched through the activity thread via reflection.
                    if ((!needsRelaunchCall || method != null) && (androidx.core.app.o.e != null || androidx.core.app.o.d != null)) {
                        try {
                            // Both the token read through c and the object read through b must be
                            // non-null; otherwise control falls through to the plain recreate at
                            // the end.
                            Object token = androidx.core.app.o.c.get(activity);
                            if (token != null) {
                                Object activityThread = androidx.core.app.o.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    androidx.core.app.n callbacks = new androidx.core.app.n(activity);
                                    // The callbacks are registered before relaunching. The finally
                                    // block posts a second task holding the application and
                                    // callbacks to g whether the relaunch succeeds or throws.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    androidx.core.app.o.g.post(new androidx.browser.customtabs.c_2(callbacks, token, 1, false));
                                    try {
                                        if (needsRelaunchCall) {
                                            // On API 26 and 27 the relaunch is invoked with the
                                            // token, Boolean.FALSE flags and nulls in the other
                                            // slots. On other SDK levels below 28, recreate runs
                                            // here instead, still inside the registered callbacks.
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        androidx.core.app.o.g.post(new androidx.browser.customtabs.c_2(application, callbacks, 2, false));
                                    }
                                    // Returning here skips the fallback recreate, so the activity
                                    // is not recreated twice.
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                            // Falls back to a plain recreate below.
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 5:
                androidx.core.content.v connection = (androidx.core.content.v) target;
                // Flag d is cleared before unbindService, so running again without a new bind
                // throws instead of unbinding twice.
                if (connection.d) {
                    connection.d = false;
                    connection.c.unbindService(connection);
                    return;
                }
                throw new IllegalStateException("bindService must be called before unbind");
            case 6:
                androidx.core.location.r listener = (androidx.core.location.r) target;
                // Field f is cleared first, then the listener receives a null location.
                listener.f = null;
                listener.onLocationChanged((Location) null);
                return;
            case 7:
                View view = (View) target;
                // Flags 0 requests the soft keyboard for this view with no extra options.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                return;
            case 8:
                ProcessLifecycleOwner.Companion companion = ProcessLifecycleOwner.Companion;
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                // Pause is dispatched before stop so the process lifecycle steps down in order.
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 9:
                com.cashfree.pg.cf_analytics.b_2 analyticsStore = (com.cashfree.pg.cf_analytics.b_2) target;
                // A null where clause makes each delete remove every row, so all three event
                // tables are emptied before the database is closed.
                SQLiteDatabase writableDatabase = analyticsStore.a.getWritableDatabase();
                writableDatabase.delete("PAYMENT_EVENT", null, null);
                writableDatabase.delete("USER_EVENT", null, null);
                writableDatabase.delete("USER_EXCEPTION", null, null);
                writableDatabase.close();
                return;
            case 10:
                CFNetworkImageView.a((CFNetworkImageView) target);
                return;
            case 11:
                GooglePlayIntegrityHandler.c((GooglePlayIntegrityHandler) target);
                return;
            case 12:
                SQLiteOpenHelper helper = ((ImageCachingDatabase) target).a;
                try {
                    SQLiteDatabase imageDatabase = helper.getWritableDatabase();
                    // The cutoff is in seconds. For example, with a clock reading of 10,000,000
                    // seconds, rows whose created_timestamp is at or below 7,408,000 are removed.
                    if (imageDatabase.isOpen()) {
                        // Drops images created more than 30 days ago.
                        String deleteExpired = "DELETE FROM IMAGES WHERE created_timestamp <= " + ((System.currentTimeMillis() / 1000) - 2592000L);
                        try {
                            imageDatabase.execSQL(deleteExpired);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Past 50 rows, only the 50 with the latest accessed_timestamp are kept; for
                    // example, 65 rows lose the 15 least recently accessed. The count is read from
                    // the same helper's readable database.
                    if (DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "IMAGES") > 50L && imageDatabase.isOpen()) {
                        imageDatabase.execSQL("DELETE FROM IMAGES WHERE _id NOT IN ( SELECT _id FROM IMAGES ORDER BY accessed_timestamp DESC LIMIT 50)");
                    }
                    imageDatabase.close();
                } catch (Exception e) {
                    // Any other failure, including opening the database, is logged under the
                    // ImageCachingDatabase tag and ends the task.
                    CFLoggerService.getInstance().e("ImageCachingDatabase", e.getMessage());
                    return;
                }
                return;
            case 13:
                HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.isPending = Boolean.FALSE;
                return;
            // 130 is View.FOCUS_DOWN, so the chat scroll view moves to its bottom.
            case 14:
                ((LudoChatActivity) target).scrollView.fullScroll(130);
                return;
            case 15:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.isPending = Boolean.FALSE;
                return;
            case 16:
                ((SelectedMyContestActivity) target).dialog.dismiss();
                return;
            case 17:
                WorkInitializer workInitializer = (WorkInitializer) target;
                // getClass() here only forces a NullPointerException on a null target before the
                // critical section is entered.
                workInitializer.getClass();
                workInitializer.d.runCriticalSection(new CallbackRouter(workInitializer, 16));
                return;
            case 18:
                DefaultTokenRefresher defaultTokenRefresher = (DefaultTokenRefresher) target;
                DefaultFirebaseAppCheck defaultFirebaseAppCheck = defaultTokenRefresher.a;
                // A CallbackRouter of kind 18 runs on executor g only if the token fetch succeeds.
                // The failure listener, a CallbackRouter of kind 19 on executor b, receives a
                // failure from either the fetch or that success task.
                defaultFirebaseAppCheck.m.getToken().onSuccessTask(defaultFirebaseAppCheck.g, new CallbackRouter(defaultFirebaseAppCheck, 18)).addOnFailureListener(defaultTokenRefresher.b, new CallbackRouter(defaultTokenRefresher, 19));
                return;
            case 19:
                Object sharedLock = FirebaseInstallations.m;
                ((FirebaseInstallations) target).a(false);
                return;
            case 20:
                Z queue = (Z) target;
                // Each element of deque f is written followed by separator e, so "x" and "y" with
                // separator "," give "x,y,", and an empty deque stores an empty string.
                synchronized (queue.f) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.b).edit();
                    String key = (String) queue.d;
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = ((ArrayDeque) queue.f).iterator();
                    while (iterator.hasNext()) {
                        builder.append((String) iterator.next());
                        builder.append((String) queue.e);
                    }
                    // commit writes synchronously, under the key from field d, while the lock is
                    // still held.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            default:
                com.google.firebase.messaging.x request = (com.google.firebase.messaging.x) target;
                // The warning names the intent's action before trySetResult(null) is called on
                // field b, so the slow intent shows in the log.
                StringBuilder message = new StringBuilder("Service took too long to process intent: ");
                message.append(request.a.getAction());
                message.append(" Releasing WakeLock.");
                Log.w("FirebaseMessaging", message.toString());
                request.b.trySetResult(null);
                return;
        }
    }
}
