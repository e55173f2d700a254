/*
 * Exercises app code in library packages under Robolectric, mostly by handing a target object and
 * an integer kind to a dispatcher and then recording what changed. Every observation goes into one
 * shared list through see. expect compares the whole list's toString with a comma-joined string
 * and then clears it, so each expect checks exactly the values recorded since the previous one, in
 * call order. Network paths talk to a loopback HttpServer built by serve. Asynchronous work is
 * driven by until, which advances the main looper's clock and sleeps between checks.
 */
package com.di.ebattlemania;

import android.content.*;
import android.graphics.*;
import android.location.*;
import android.os.Bundle;
import androidx.activity.*;
import androidx.activity.result.ActivityResult;
import androidx.profileinstaller.*;
import checkout.*;
import co.paystack.android.ui.AddressVerificationActivity;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.ui.fragments.CallbackDispatcher;
import com.google.android.datatransport.cct.a_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.*;
import com.google.firebase.appcheck.interop.*;
import com.google.firebase.database.android.*;
import com.google.firebase.messaging.*;
import com.google.firebase.remoteconfig.internal.*;
import com.google.firebase.sessions.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.zip.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import result.AsyncResult;

import static android.os.Looper.getMainLooper;
import static com.google.android.gms.tasks.Tasks.*;
import static com.khalti.checkout.helper.PaymentPreference.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's parts in library packages, called with the stand-in objects they name. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Runs each task synchronously on the caller's thread, so executor-driven callbacks have
     * recorded into seen before the next statement runs.
     */
    Executor now = Runnable::run;
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Shared log of observed values, filled by see and drained by expect; the order of calls in a
     * test is the order expected.
     */
    List<Object> seen = new ArrayList<>();

    void see(Object... values) {
        seen.addAll(Arrays.asList(values));
    }

    /**
     * List.toString wraps the elements in brackets and joins them with ", ", so a value that
     * itself holds commas, like the prefs string "a,b,", shows up unsplit in the expected text.
     * Clearing afterwards makes the next expect cover only newer values.
     */
    void expect(String values) {
        assertEquals("[" + values + "]", seen.toString());
        seen.clear();
    }

    /**
     * Builds an i_2 and calls its run() directly, so any exception it throws reaches the caller;
     * androidxGlue relies on this with assertThrows.
     */
    static void run(Object target, int kind) {
        new i_2(target, kind).run();
    }

    /**
     * Returns the router without invoking it; callers then use whichever interface method fits the
     * kind: apply, then, execute, handle, onComplete or onConfigureTab.
     */
    static CallbackRouter route(Object target, int kind) {
        return new CallbackRouter(target, kind);
    }

    /**
     * Port 0 lets the system pick a free loopback port. The returned base URL ends in a slash,
     * which callers extend with a path. Each exchange is closed after the handler returns, so
     * handlers don't close it themselves.
     */
    static String serve(HttpHandler h) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            h.handle(x);
            x.close();
        });
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    // Runs the main looper and its clock on, 100 ms at a time, until done holds.
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Fails after 100 rounds, about 10 s of looper time, so a condition that never comes
            // true ends the test instead of hanging it.
            assertTrue(i < 100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads, such as HTTP and executor work, time to
            // post their results back to the looper.
            Thread.sleep(50);
        }
    }

    @Test
    public void androidxGlue() throws Exception {
        // The store's read callback is what puts "read" first in the expected list, ahead of the
        // kotlin.Unit returned by the emit after close.
        var store = new androidx.datastore.core.DataStoreImpl<>(() -> seen.add("read"));
        new B(store, 1).emit(null, null);
        store.close();
        see(new B(store, 1).emit(null, null));
        new B(seen, 7).emit("y", null);
        // setup() takes the activity through create, start and resume, so its result registry and
        // saved-state registry are ready to use.
        var c = Robolectric.buildActivity(ComponentActivity.class).setup();
        var act = c.get();
        act.setContentView(new android.view.View(act) {
            public void onCancelPendingInputEvents() {
                super.onCancelPendingInputEvents();
                see("cancel");
            }
        });
        var reg = act.getActivityResultRegistry();
        // Registers request code 7 so that the synchronous "ok" result given to k_2 is recorded,
        // as the fourth expected value.
        reg.register(7, result -> see(result));
        new k_2(7, 0, reg, new androidx.activity.result.contract.ActivityResultContract.SynchronousResult<>("ok")).run();
        see(act.getSavedStateRegistry().f);
        run(act, 4);
        // Waits until the controller holds a different activity instance from act, the change that
        // kind 4 is expected to cause.
        until(() -> c.get() != act);
        var fresh = c.get();
        fresh.finish();
        // The same kind on a finishing activity is expected to leave it in place; fresh == c.get()
        // is later recorded as true.
        run(fresh, 4);
        shadowOf(getMainLooper()).idle();
        // Both registries are expected to answer true for code 7, so the registration carried over
        // to the recreated activity.
        see(fresh == c.get(), act.getSavedStateRegistry().f, reg.dispatchResult(7, 0, null), fresh.getActivityResultRegistry().dispatchResult(7, 0, null));
        var reporter = new FullyDrawnReporter(now, () -> seen.add("drawn"));
        // Adding and then removing the only reporter is what runs the "drawn" callback;
        // isFullyDrawnReported is recorded as true further down.
        reporter.addReporter();
        reporter.removeReporter();
        var conn = new androidx.core.content.v(app);
        conn.bind(new Intent(app, android.app.Service.class));
        run(conn, 5);
        // A second run on the same connection is expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(conn, 5));
        var prefs = app.getSharedPreferences("q", 0);
        var queue = new androidx.recyclerview.widget.Z(prefs, "k", ",", now);
        queue.add("a");
        queue.add("b");
        see(reporter.isFullyDrawnReported(), conn.d, prefs.getString("k", null));
        expect("read, kotlin.Unit, y, ok, true, cancel, true, false, true, true, drawn, true, false, a,b,");
        // The overridden setter records the source rect hint, so the second expected block starts
        // with the Rect's toString, "Rect(1, 2 - 3, 4)".
        new B(new android.app.Activity() {
            public void setPictureInPictureParams(android.app.PictureInPictureParams p) {
                see(p.getSourceRectHint());
            }
        }, 0).emit(new Rect(1, 2, 3, 4), null);
        new B((androidx.lifecycle.LiveDataScope) (v, k) -> seen.add(v), 2).emit("live", null);
        var ex = new IntentSender.SendIntentException();
        // The callback records the result code and whether the send-intent-exception extra holds
        // the identical exception object; the expected values are 0 and true.
        reg.register(8, r -> see(((ActivityResult) r).getResultCode(), ((ActivityResult) r).getData().getSerializableExtra(
                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION") == ex));
        new k_2(8, 1, reg, ex).run();
        var status = new androidx.core.location.u(new GnssMeasurementsEvent.Callback() {
            public void onStatusChanged(int s) {
                see("status" + s);
            }
        }, now);
        var fix = new androidx.core.location.C(new GnssStatus.Callback() {
            public void onFirstFix(int t) {
                see("fix" + t);
            }
        }, now);
        // These direct calls are expected to record status1 and fix2; the k_2 runs that follow add
        // nothing to seen.
        status.onStatusChanged(1);
        fix.onFirstFix(2);
        new k_2(status, Runnable::run, 3, 2).run();
        new k_2(fix, Runnable::run, 4, 3).run();
        new DeviceProfileWriter(now, new ProfileInstaller.DiagnosticsCallback() {
            public void onDiagnosticReceived(int code, Object data) {}

            // Only this callback records, so diagnostics are dropped and the result appears as
            // "result5d", the code and the data joined.
            public void onResultReceived(int code, Object data) {
                see("result" + code + data);
            }
        }).result(5, "d");
        var frame = new j_2(fresh);
        frame.b = () -> see("frame");
        run(frame, 0);
        var dialog = new ComponentDialog(fresh);
        dialog.show();
        run(dialog, 1);
        var carousel = new androidx.constraintlayout.helper.widget.Carousel(app);
        carousel.i = new androidx.constraintlayout.motion.widget.MotionLayout(app);
        carousel.n = 5;
        carousel.o = 6;
        carousel.h = 1;
        run(carousel, 3);
        // The layout is expected to report state 5 after the first run. After the second run the
        // final values show state 6 and a transition duration of 0.
        see(carousel.i.getCurrentState());
        carousel.u = 2;
        run(carousel, 3);
        // The consumer records "at" plus the location it gets; the expected "atnull" shows that
        // the kind-6 run hands it null.
        var located = new androidx.core.location.r((LocationManager) app.getSystemService("location"), now, l -> see("at" + l));
        located.startTimeout(1000);
        run(located, 6);
        // Kind 7 on a plain view is expected to leave the soft input shown, which the
        // InputMethodManager shadow later reports as true.
        run(new android.view.View(app), 7);
        var process = androidx.lifecycle.ProcessLifecycleOwner.Companion.get();
        // Resuming, pausing and then running kind 8 is expected to leave the process lifecycle at
        // CREATED.
        process.activityResumed();
        process.activityPaused();
        run(process, 8);
        see(frame.b, dialog.isShowing(), carousel.i.getCurrentState(), carousel.i.getTransitionDuration(), located.f, located.e, shadowOf(
                (android.view.inputmethod.InputMethodManager) app.getSystemService("input_method")).isSoftInputVisible(),
                process.getLifecycle().getCurrentState(), f_2.a.a(fresh) == fresh.getOnBackInvokedDispatcher());
        expect("Rect(1, 2 - 3, 4), live, 0, true, status1, fix2, result5d, frame, 5, atnull, null, false, 6, 0, null, true, true, CREATED, true");
    }

    @Test
    public void datatransportUpload() throws Exception {
        // Records each request's gunzipped body and API-key header, then takes the reply status
        // from the path, so /200, /302, /400 and /500 answer with that code. Every reply is
        // gzip-encoded JSON holding nextRequestWaitMillis 77, with a Location header. The expected
        // pairs 200/77, 302/0, 400/0 and 500/0 show that only the 200 reply contributes the 77.
        String base = serve(x -> {
            see(new String(new GZIPInputStream(x.getRequestBody()).readAllBytes()), x.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            x.getResponseHeaders().add("Content-Encoding", "gzip");
            x.getResponseHeaders().add("Location", "http://127.0.0.1/moved");
            x.sendResponseHeaders(Integer.parseInt(x.getRequestURI().getPath().substring(1)), 0);
            try (var zip = new GZIPOutputStream(x.getResponseBody())) {
                zip.write("{\"nextRequestWaitMillis\":77}".getBytes());
            }
        });
        var batch = new com.google.android.datatransport.cct.internal.BatchedLogRequest(List.of(new JSONObject()));
        var upload = route(new com.google.android.datatransport.cct.c_2(5000), 12);
        for (String path : new String[]{"200", "302", "400", "500"}) {
            // Only the 200 request carries an API key; the others send none, which is recorded as
            // null.
            var request = new a_2(new URL(base + path), batch, path.equals("200") ? "key" : null);
            var response = (com.google.android.datatransport.cct.b_2) upload.apply(request);
            var next = (a_2) new CallbackDispatcher(0).shouldRetry(request, response);
            see(response.a + "/" + response.c, next == null ? null : next.a + " " + (next.b == batch));
        }
        // A request with no batch to the bare base path is expected to end with 400, and the
        // handler records nothing for it.
        see(((com.google.android.datatransport.cct.b_2) upload.apply(new a_2(new URL(base), null, null))).a);
        expect("{\"logRequest\":[{}]}, key, 200/77, null, {\"logRequest\":[{}]}, null, 302/0, http://127.0.0.1/moved true, {\"logRequest\":[{}]}, null, "
                + "400/0, null, {\"logRequest\":[{}]}, null, 500/0, null, 400");

        // Mutable clock read by both the store and the uploader, so the test can jump time
        // forward.
        long[] time = {10000};
        var events = new com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore(app, () -> time[0]);
        var context = TransportContext.builder().setBackendName("cct").setExtras(new byte[]{9}).build();
        var uploader = new Uploader(events, () -> time[0], events);
        new LoginResponseListener(uploader, List.of(events.persist(context, new byte[]{1})), context, 30000).execute();
        // The scheduler callback records whether it got the same context and the attempt number,
        // giving the leading "true, 1".
        run(new WorkInitializer(events, (ctx, attempt) -> see(ctx.equals(context), attempt), events), 17);
        Map<Long, Set<?>> meta = new TreeMap<>();
        // The three rows group by their first column into keys 1 and 2, with key 1 holding two
        // entries, giving "[1, 2], 2".
        route(meta, 17).apply(events.getReadableDatabase().rawQuery("SELECT 1, 'a', 'x' UNION SELECT 1, 'b', 'y' UNION SELECT 2, 'c', 'z'", null));
        see(meta.keySet(), meta.get(1L).size());
        // The first two characters pick the dispatcher kind and the rest follows SELECT. For
        // example, "11 1 WHERE 0" runs kind 11 on an empty result, recorded as null. The expected
        // 40000 equals the clock's 10000 plus the 30000 given with the persisted event.
        for (String query : new String[]{"10 * FROM transport_contexts", "11 next_request_ms FROM transport_contexts", "11 1 WHERE 0",
                "12 1 FROM events WHERE num_attempts = 1"}) {
            see(new CallbackDispatcher(Integer.parseInt(query.substring(0, 2))).apply(events.getReadableDatabase().rawQuery("SELECT " + query.substring(3), null)));
        }
        // Advances the clock by eight days (8 × 24 × 3600 × 1000 ms) before the four routed calls,
        // whose results close the expected list: 1, {cct=1}, null, {}.
        time[0] += 8L * 24 * 3600 * 1000;
        see(route(events, 15).execute(), route(events, 13).execute(), route(uploader, 14).execute(), route(events, 13).execute());
        expect("true, 1, [1, 2], 2, [TransportContext(cct, DEFAULT, [9])], 40000, null, true, 1, {cct=1}, null, {}");
    }

    @Test
    public void firebaseAppCheck() throws Exception {
        var check = new DefaultFirebaseAppCheck();
        // Kind 19 turns a response holding token "t" and lifetime "3600s" into an AppCheckToken.
        var token = (AppCheckToken) new CallbackDispatcher(19).then(new AppCheckTokenResponse("t", "3600s")).getResult();
        // Both listener lists record the token string, so the routed call below accounts for all
        // three leading "t" values.
        check.d.add(changed -> see(changed.getToken()));
        check.c.add(result -> see(result.getToken()));
        see(((AppCheckToken) route(check, 18).then(token).getResult()).getToken());
        // The token is saved asynchronously; this waits for it to appear before the task checks.
        until(() -> check.saved == token);
        for (Task<?> task : List.of(forResult(token), forException(new IOException("down")))) {
            var result = (AppCheckTokenResult) ((Task<?>) new CallbackDispatcher(17).then(task)).getResult();
            // check.n is expected to stay the same token after both the success and the failure;
            // the failed task's result contributes "down".
            see(check.n == token, result.getToken() + (result.getError() == null ? "" : result.getError().getMessage()));
        }
        var refresher = new DefaultTokenRefresher(check, now, Executors.newSingleThreadScheduledExecutor());
        // A succeeding token source for the first run, so the failure loop starts from a
        // successful refresh.
        check.m = () -> forResult(token);
        run(refresher, 18);
        check.m = () -> forException(new IOException("offline"));
        for (int k = 0; k < 7; k++) {
            var before = refresher.d;
            run(refresher, 18);
            until(() -> refresher.d != before);
            // Each new schedule must have cancelled the future it replaced.
            assertTrue(before == null || before.isCancelled());
            // Each failure reschedules the refresh with double the previous delay, stopping at
            // 960: 30, 60, 120 … 960, 960. The number recorded before '=' matches the scheduled
            // delay in seconds.
            see(refresher.e + "=" + Math.round(refresher.d.getDelay(TimeUnit.MILLISECONDS) / 1000.0));
        }
        expect("t, t, t, true, t, true, down, t, t, 30=30, 60=60, 120=120, 240=240, 480=480, 960=960, 960=960");
    }

    @Test
    public void firebaseParts() throws Exception {
        // Each answer becomes a one-entry Bundle keyed by the text before '='. Answers without '='
        // make indexOf return -1, so the whole text becomes both key and value, but those bundles
        // are never used. "null" and "io" feed a null result and an IOException instead. The
        // recorded values, whether returned or thrown messages, are id1, id2, INSTANCE_ID_RESET,
        // BAD, SERVICE_NOT_AVAILABLE and io.
        for (String answer : new String[]{"registration_id=id1", "unregistered=id2", "error=RST", "error=BAD", "null", "io"}) {
            var bundle = new Bundle();
            bundle.putString(answer.split("=")[0], answer.substring(answer.indexOf('=') + 1));
            try {
                see(route(null, 22).then(answer.equals("io") ? forException(new IOException("io")) : forResult(answer.equals("null") ? null : bundle)));
            } catch (Exception e) {
                see(e.getMessage());
            }
        }
        var connection = new com.google.firebase.database.connection.PersistentConnectionImpl();
        connection.B = 2;
        new LoginResponseListener(connection, 2L, forResult("a"), forResult("c"), 0).onSuccess(null);
        // Before the state is set to GettingToken, the listener is expected to leave the auth
        // token null.
        see(connection.authToken);
        connection.h = com.google.firebase.database.connection.m.GettingToken;
        for (long attempt = 1; attempt < 3; attempt++) {
            new LoginResponseListener(connection, attempt, forResult("a" + attempt), forResult("c"), 0).onSuccess(null);
        }
        // Token a1 from attempt 1 is not expected to survive; the recorded values are a2, c and
        // Connecting.
        see(connection.authToken, connection.appCheckToken, connection.h);
        expect("id1, id2, INSTANCE_ID_RESET, BAD, SERVICE_NOT_AVAILABLE, io, null, a2, c, Connecting");
        var sched = new com.google.firebase.concurrent.g_2(Executors.newSingleThreadScheduledExecutor());
        var ran = new com.google.android.gms.internal.common.j_2();
        var called = new com.google.android.gms.internal.common.j_2();
        var f1 = new LoginResponseListener(sched, (Runnable) () -> see("ran"), 300, TimeUnit.MILLISECONDS, 2).a(ran);
        var f2 = new LoginResponseListener(sched, (Callable<?>) () -> "called", 4, TimeUnit.SECONDS, 0).a(called);
        // Delays are rounded to tenths of a second and to whole seconds, giving 3 and 4. The
        // Runnable's future is expected to complete with null and the Callable's with "called";
        // "ran" has already been recorded by then.
        see(Math.round(f1.getDelay(TimeUnit.MILLISECONDS) / 100.0), Math.round(f2.getDelay(TimeUnit.MILLISECONDS) / 1000.0), ran.get(), called.get());
        var sessions = new SessionDatastoreImpl();
        new B(sessions, 3).emit(new FirebaseSessionsData("s1"), null);
        var installations = new com.google.firebase.installations.FirebaseInstallations();
        run(installations, 19);
        var bind = new x(new Intent("a"));
        var bind2 = new x(new Intent("b"));
        run(bind, 99);
        route(bind2, 24).onComplete(null);
        route(bind.a, 23).onComplete(null);
        var later = sched.b.schedule(() -> 0, 1, TimeUnit.HOURS);
        route(later, 0).onComplete(null);
        see(sessions.c.get().sessionId, installations.fid != null, bind.b.getTask().getResult(),
                bind2.b.getTask().isSuccessful(), v.released.contains(bind.a), later.isCancelled());
        var appCheck = new AndroidAppCheckTokenProvider();
        var auth = new AndroidAuthTokenProvider();
        InteropAppCheckTokenProvider interop = listener -> {};
        var internal = new com.google.firebase.auth.internal.InternalAuthProvider() {};
        // Each provider gets a deferred that supplies the interop instance and is expected to keep
        // that same instance, checked as true, true.
        route(appCheck, 20).handle(() -> interop);
        route(auth, 0).handle(() -> internal);
        see(appCheck.b.get() == interop, auth.b.get() == internal);
        var pm = shadowOf(app.getPackageManager());
        // The installer name's '/' and space come back as underscores in "com.store_x_y". The
        // watch feature comes back as "watch". The other two kinds return 34 and 21.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.store/x y");
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        for (int k = 13; k < 17; k++) {
            see(new CallbackDispatcher(k).extract(app));
        }
        var d = new CallbackDispatcher(0);
        var fetch = new ConfigFetchHandler.FetchResponse(null);
        var configs = new ConfigContainer(new JSONObject());
        // The byte arrays returned by kinds 24 and 0 read back as "m" and "p", and
        // then(forResult(1)) is recorded as 403.
        see(d.processRegistrar(() -> List.of("c")), d.translate("k"), new CallbackDispatcher(26).then(configs).getResult(),
                new CallbackDispatcher(27).then(fetch).getResult(), d.then(fetch).getResult(), d.then(forResult(1)),
                new String((byte[]) new CallbackDispatcher(24).apply(new com.google.firebase.messaging.reporting.MessagingClientEventExtension("m"))),
                new String((byte[]) d.apply(new com.google.firebase.perf.v1.PerfMetric("p"))));
        expect("ran, 3, 4, null, called, s1, true, null, true, true, true, true, true, 34, 21, watch, com.store_x_y, [c], k, null, null, null, 403, m, p");
    }

    @Test
    public void cashfreeParts() throws Exception {
        var analytics = new com.cashfree.pg.cf_analytics.b_2(app);
        var cache = new com.cashfree.pg.image_caching.database.ImageCachingDatabase(app);
        long sec = System.currentTimeMillis() / 1000;
        // The 65 rows go round-robin into the three event tables. The 65 images get accessed
        // timestamps 1000 to 1064, and the last five are created 2,600,000 s earlier. After the
        // runs, no event rows remain and 50 images remain with smallest accessed timestamp 1010,
        // so every image accessed at 1000–1009 is gone.
        for (int i = 0; i < 65; i++) {
            analytics.a.getWritableDatabase().execSQL("INSERT INTO " + new String[]{"PAYMENT_EVENT", "USER_EVENT", "USER_EXCEPTION"}[i % 3]
                    + " (name, created_timestamp) VALUES ('e', 1)");
            cache.a.getWritableDatabase().execSQL("INSERT INTO IMAGES (url, created_timestamp, accessed_timestamp) VALUES (?, ?, ?)",
                    new Object[]{"u" + i, i < 60 ? sec : sec - 2600000, 1000 + i});
        }
        run(analytics, 9);
        run(cache, 12);
        see(android.database.DatabaseUtils.stringForQuery(analytics.a.getReadableDatabase(), "SELECT (SELECT COUNT(*) FROM PAYMENT_EVENT)"
                + " + (SELECT COUNT(*) FROM USER_EVENT) + (SELECT COUNT(*) FROM USER_EXCEPTION)", null), android.database.DatabaseUtils.stringForQuery(
                cache.a.getReadableDatabase(), "SELECT COUNT(*) || ' ' || MIN(accessed_timestamp) FROM IMAGES", null));
        expect("0, 50 1010");
        var image = new com.cashfree.pg.core.api.view.CFNetworkImageView(app);
        // Points the view at a packaged drawable through an android.resource URI, then waits until
        // the drawable has loaded.
        image.url = "android.resource://" + app.getPackageName() + "/" + R.drawable.border;
        run(image, 10);
        until(() -> image.getDrawable() != null);
        var integrity = new com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler(app);
        run(integrity, 11);
        see(integrity.available);
        // Registering the Play Store package changes the availability seen on the next run from
        // false to true.
        shadowOf(app.getPackageManager()).addPackage("com.android.vending");
        run(integrity, 11);
        see(integrity.available);
        expect("false, true");
    }

    @Test
    public void khaltiPreferences() throws Exception {
        var prefs = List.of(KHALTI, EBANKING, SCT);
        var model = new PaymentViewModel();
        com.khalti.utils.Store.setConfig(new com.khalti.utils.Store.Config("test_key"));
        new PreferenceLoadLambda(model, prefs).invoke();
        // Right after invoke, loading is already false, multiple and testMode are true, all three
        // preferences are selected and only khalti is toggled on.
        see(model.state.loading, model.state.multiple, model.state.testMode, model.selectedValues.toString(), model.state.toggles.toString());
        until(() -> model.selectedValues.size() == 1);
        var tab = new com.google.android.material.tabs.TabLayout(app).newTab();
        route(prefs, 0).onConfigureTab(tab, 1);
        // Tab 1 is expected to be labelled E-Banking. The toggles are copied into a TreeMap so
        // they print in sorted key order.
        see(model.selectedValues, new TreeMap<>(model.state.toggles), tab.getText());
        expect("false, true, true, [khalti, ebanking, sct], {khalti=true}, [sct], {ebanking=false, khalti=false}, E-Banking");
    }

    @Test
    public void paystackAddressVerification() throws Exception {
        // Answers 200 only for country=NG and 500 otherwise, always with the same JSON body, so
        // the XX activity takes the error path.
        co.paystack.android.mobilemoney.data.api.PaystackApiFactory.baseUrl = serve(x -> {
            x.sendResponseHeaders(x.getRequestURI().getQuery().equals("country=NG") ? 200 : 500, 0);
            x.getResponseBody().write("[{\"slug\":\"lagos\"}]".getBytes());
        });
        var ok = Robolectric.buildActivity(AddressVerificationActivity.class, new Intent().putExtra("verificationKey", "NG")).setup().get();
        var failed = Robolectric.buildActivity(AddressVerificationActivity.class, new Intent().putExtra("verificationKey", "XX")).setup().get();
        // Visibility 0 is View.VISIBLE; the 8 values expected below are View.GONE.
        until(() -> ok.avsForm.getVisibility() == 0 && failed.errorContainer.getVisibility() == 0);
        see(ok.states.get(0).slug, ok.errorContainer.getVisibility(), ok.pbLoadingStates.getVisibility(), failed.tvError.getText(), failed.avsForm.getVisibility());
        expect("lagos, 8, 8, " + failed.getString(R.string.pstk__avs_state_loading_error) + ", 8");
    }

    @Test
    public void asyncResult() {
        var error = new IllegalStateException("x");
        // A Failure's toString prints as Error(throwable=…), as the expected text shows.
        see(new AsyncResult.Success<>("ok").getData(), new AsyncResult.Failure(error).getThrowable(), new AsyncResult.Failure(error));
        expect("ok, java.lang.IllegalStateException: x, Error(throwable=java.lang.IllegalStateException: x)");
    }
}
