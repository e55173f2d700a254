/*
 * Packs many unrelated single-method callbacks into one class, and the int type chosen at
 * construction decides which branch each callback method takes. Callers create an instance with a
 * given type and pass it wherever one of the implemented interfaces is expected: Volley error
 * listeners, datatransport cursor transforms and retry handling, platform version extractors, App
 * Check and Remote Config task continuations, and component registrar processing. Because type is
 * final, an instance keeps one behavior for its whole life. A method called with a type its switch
 * doesn't list falls to the default branch, which casts its argument to that branch's class.
 */
package com.di.ebattlemania.ui.fragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.internal.DefaultAppCheckToken;
import com.google.firebase.appcheck.internal.DefaultAppCheckTokenResult;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements Response.ErrorListener, RetryStrategy, TransportScheduleCallback,
        com.google.android.datatransport.runtime.scheduling.persistence.i_2, LibraryVersionComponent.VersionExtractor,
        Continuation, SuccessContinuation, ComponentRegistrarProcessor, Deferred.DeferredHandler,
        ImmutableSortedMap.Builder.KeyTranslator, Transformer {

    // Selects which of the implemented callbacks this instance behaves as.
    public final int type;

    public CallbackDispatcher(int type) {
        this.type = type;
    }

    /**
     * Serves both the cursor-reading functions and Transformer. Types 10 to 12 read a database
     * Cursor, and type 24 and all other types turn a message object into bytes through
     * toByteArray.
     */
    @Override
    public Object apply(Object obj) {
        boolean nonEmpty = true;
        switch (this.type) {
            case 10:
                Cursor cursor = (Cursor) obj;
                Encoding encoder = SQLiteEventStore.f;
                ArrayList contexts = new ArrayList();
                // Each row becomes one TransportContext: column 1 is the backend name, column 2 a
                // priority integer mapped through PriorityMapping, and column 3 the extras. Column
                // 0 is not read here.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder()
                            .setBackendName(cursor.getString(1))
                            .setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded back to bytes. A null column
                    // stays null rather than becoming an empty array.
                    contexts.add(builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT)).build());
                }
                return contexts;
            case 11:
                Cursor cursor2 = (Cursor) obj;
                Encoding encoder2 = SQLiteEventStore.f;
                // Only column 0 of the first row is read, boxed as a Long. An empty result gives
                // null, so callers must handle a missing value.
                if (cursor2.moveToNext()) {
                    return Long.valueOf(cursor2.getLong(0));
                }
                return null;
            case 12:
                Cursor cursor3 = (Cursor) obj;
                Encoding encoder3 = SQLiteEventStore.f;
                // Reports whether the query returned any row: a count of 0 gives false, and 1 or
                // more gives true. nonEmpty starts true, so only the empty case has to set it.
                if (cursor3.getCount() <= 0) {
                    nonEmpty = false;
                }
                return Boolean.valueOf(nonEmpty);
            case 24:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    /**
     * Reads one platform fact from the Context as a string and returns "" when it isn't available,
     * so the value is never null.
     */
    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        switch (this.type) {
            case 13:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // A null ApplicationInfo yields "" instead of throwing; otherwise a target SDK of
                // 33, for example, becomes "33".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 14:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            case 15:
                int sdkInt = Build.VERSION.SDK_INT;
                // Feature checks run in the order tv, watch, auto, embedded, and the first match
                // wins, so a device reporting both television and watch gives "tv". Embedded is
                // only tested from Android O (API 26) on, and no match gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < Build.VERSION_CODES.O || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                // When the package manager reports no installer, "" is returned without calling
                // FirebaseCommonRegistrar.a.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public void handle(Provider provider) {
    }

    /**
     * Every type hands the error to the same helper with a builder starting "error". Only type 5
     * passes the tag "VolleyError" without the leading asterisks.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 0:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 1:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 2:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 3:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 4:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            case 5:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "VolleyError");
                return;
            case 6:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
            default:
                androidx.recyclerview.widget.i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                return;
        }
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as is, with no filtering.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object shouldRetry(Object obj, Object obj2) {
        // When the response carries a URL, a follow-up request is built from that URL plus the
        // previous request's other two values. A null URL returns null, so no follow-up request is
        // produced.
        com.google.android.datatransport.cct.a_2 request = (com.google.android.datatransport.cct.a_2) obj;
        com.google.android.datatransport.cct.b_2 response = (com.google.android.datatransport.cct.b_2) obj2;
        URL url = response.b;
        if (url == null) {
            return null;
        }
        Logging.d("CctTransportBackend", "Following redirect to: %s", url);
        return new com.google.android.datatransport.cct.a_2(response.b, request.b, request.c);
    }

    /**
     * For types 17 and 18, turns an App Check token task into a completed task holding a token
     * result. A failure does not leave the returned task failed: it is wrapped as an error result
     * carrying a FirebaseException with the original message and cause.
     */
    @Override
    public Object then(Task task) {
        switch (this.type) {
            case 17:
                if (task.isSuccessful()) {
                    return Tasks.forResult(DefaultAppCheckTokenResult.constructFromAppCheckToken((AppCheckToken) task.getResult()));
                }
                return Tasks.forResult(DefaultAppCheckTokenResult.constructFromError(new FirebaseException(task.getException().getMessage(), task.getException())));
            case 18:
                if (task.isSuccessful()) {
                    return Tasks.forResult(DefaultAppCheckTokenResult.constructFromAppCheckToken((AppCheckToken) task.getResult()));
                }
                return Tasks.forResult(DefaultAppCheckTokenResult.constructFromError(new FirebaseException(task.getException().getMessage(), task.getException())));
            default:
                return 403;
        }
    }

    @Override
    public Object translate(Object obj) {
        // Identity translation: keys are used exactly as given.
        return obj;
    }

    /**
     * Type 19 turns a token response into a DefaultAppCheckToken. Types 26, 27 and the default
     * cast their input, which throws ClassCastException on the wrong class, and then finish with a
     * null result, so chained tasks only learn that the step completed.
     */
    @Override
    public Task then(Object obj) {
        switch (this.type) {
            case 19:
                return Tasks.forResult(DefaultAppCheckToken.constructFromAppCheckTokenResponse((AppCheckTokenResponse) obj));
            case 26:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            case 27:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse2 = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }
}
