/*
 * Robolectric tests of shared helpers: the banner ad's visibility, screen-view analytics, named
 * performance traces, typeface and clickable spans, square image views, HTML images in payment
 * text, the running-app check and the file provider. Each test builds only what it needs from the
 * application context. The backend is started only where uploads are served and is stopped after
 * the class.
 */
package com.di.ebattlemania;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.*;
import android.text.*;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.*;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;

import static com.di.ebattlemania.TestSupport.*;
import static com.di.ebattlemania.utils.PerformanceMonitoringHelper.*;
import static org.junit.Assert.*;
import static android.graphics.Typeface.*;
import static android.view.View.MeasureSpec.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @AfterClass
    public static void stop() {
        Backend.stop();
    }

    @Test
    public void banner() throws Exception {
        // This activity is built while ads fail to load, so its banner must end up hidden.
        // setTestLoaded(true) applies to the second activity and is reset afterwards, so later
        // tests see failure again.
        AdView failed = Robolectric.buildActivity(AboutUsActivity.class).setup().get().adView;
        AdView.setTestLoaded(true);
        AdView loaded = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get().adView;
        idleFor(100);
        AdView.setTestLoaded(false);
        assertEquals(View.GONE, failed.getVisibility());
        // Opening, clicking and closing the loaded ad must leave its banner visible.
        loaded.getAdListener().onAdOpened();
        loaded.getAdListener().onAdClicked();
        loaded.getAdListener().onAdClosed();
        assertEquals(View.VISIBLE, loaded.getVisibility());
    }

    /**
     * The HTML goes in the "paymentdesc" extra, which the offline payment screen renders.
     */
    OfflinePaymentActivity offline(String html) {
        Intent intent = new Intent(ctx, OfflinePaymentActivity.class).putExtra("paymentdesc", html);
        return Robolectric.buildActivity(OfflinePaymentActivity.class, intent).setup().get();
    }

    /**
     * Building an activity logs a screen view named after its class. After that, the null calls
     * and a call made after initialize(null) add no event, so the count stays at before + 1.
     */
    @Test
    public void screenView() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ctx);
        int before = analytics.events.size();
        OfflinePaymentActivity a = offline("Pay");
        assertEquals("OfflinePaymentActivity", analytics.params.get(before).getString("screen_name"));
        AnalyticsUtil.recordScreenView(null);
        AnalyticsUtil.initialize(null);
        AnalyticsUtil.recordScreenView(a);
        assertEquals(before + 1, analytics.events.size());
    }

    @Test
    public void traces() {
        // Starting a name that is already running returns the same trace, and getTrace finds it by
        // name.
        Trace login = startTrace("t_login"), other = startTrace("t_other");
        assertSame(login, startTrace("t_login"));
        assertSame(other, getTrace("t_other"));
        putAttribute("t_login", "method", "otp");
        putMetric("t_login", "tries", 5);
        // putMetric sets tries to 5, and the increment makes it 6.
        incrementMetric("t_login", "tries");
        stopTrace("t_login");
        assertTrue(login.isStopped() && !isTraceActive("t_login") && isTraceActive("t_other"));
        // The name is no longer running: these only log.
        putMetric("t_login", "tries", 9);
        // With the trace stopped, the metric stays 6 and the attribute stays "otp".
        incrementMetric("t_login", "tries");
        putAttribute("t_login", "method", "x");
        assertEquals("otp", login.getAttribute("method"));
        assertEquals(6, login.getLongMetric("tries"));
        // stopAllTraces stops each name still running.
        stopAllTraces();
        assertTrue(other.isStopped() && !isTraceActive("t_other"));
    }

    /**
     * A typeface span fakes bold when the paint's current style is bold and the new typeface is
     * not. It skews the text by -0.25 when italic is lost. The paint subclass records
     * setFakeBoldText calls in bold[0].
     */
    @Test
    public void spans() {
        boolean[] bold = {false};
        TextPaint paint = new TextPaint() {
            @Override
            public void setFakeBoldText(boolean fake) {
                bold[0] = fake;
            }
        };
        new CustomTypefaceSpan("", DEFAULT).updateDrawState(paint);
        assertFalse(bold[0]);
        // Going from bold-italic to an italic typeface loses bold, so fake bold is set, but keeps
        // italic, so the skew stays 0.
        paint.setTypeface(defaultFromStyle(BOLD_ITALIC));
        new CustomTypefaceSpan("", defaultFromStyle(ITALIC)).updateMeasureState(paint);
        assertTrue(bold[0]);
        assertEquals(0f, paint.getTextSkewX(), 0f);
        // The paint now holds the italic typeface, and applying DEFAULT drops italic, so the skew
        // becomes -0.25.
        new CustomTypefaceSpan("", DEFAULT).updateDrawState(paint);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        paint.setColor(0xff112233);
        // The plain clickable span keeps the paint's color and removes the underline.
        new PlainClickableSpan().updateDrawState(paint);
        assertEquals(0xff112233, paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void squareViewAndHtmlImages() throws Exception {
        SquareImageView v = new SquareImageView(ctx);
        // Width exactly 600 with height at most 500 measures 600 high. Width at most 300 with
        // height at most 180 measures 180 wide.
        v.measure(makeMeasureSpec(600, EXACTLY), makeMeasureSpec(500, AT_MOST));
        assertEquals(600, v.getMeasuredHeight());
        v.measure(makeMeasureSpec(300, AT_MOST), makeMeasureSpec(180, AT_MOST));
        assertEquals(180, v.getMeasuredWidth());
        // The profile picture inside a real layout must measure square and non-zero.
        View picture = Robolectric.buildActivity(MyProfileActivity.class).setup().get().findViewById(R.id.profile_image);
        assertTrue(picture.getMeasuredWidth() > 0 && picture.getMeasuredWidth() == picture.getMeasuredHeight());

        // Serves the app's logo file as "logo.png", and the payment HTML embeds it with an img
        // tag.
        Backend.start().uploads.put("logo.png", Files.readAllBytes(new File("src/main/res/drawable/battlemanialogo.png").toPath()));
        TextView desc = offline("<img src=\"http://127.0.0.1:18080/uploads/logo.png\">").findViewById(R.id.payment_desc);
        // The img tag becomes an ImageSpan at the start of the text. Its drawable's bounds become
        // 48 wide once the image has been fetched.
        ImageSpan image = ((Spanned) desc.getText()).getSpans(0, 1, ImageSpan.class)[0];
        waitUntil(() -> image.getDrawable().getBounds().width() == 48);
    }

    @Test
    public void appRunningAndFileProvider() throws Exception {
        RunningAppProcessInfo remote = new RunningAppProcessInfo(), app = new RunningAppProcessInfo();
        // Only the process named exactly after the package counts, so a process whose name adds a
        // suffix after a colon does not.
        remote.processName = "com.whatsapp:remote";
        app.processName = "com.instagram.android";
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(remote, app));
        assertFalse(MyApp.isAppRunning(ctx, "com.whatsapp"));
        assertTrue(MyApp.isAppRunning(ctx, "com.instagram.android"));

        File file = new File(ctx.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "hi".getBytes());
        // The provider serves the cache directory under the "cache" path segment, and reading the
        // URI back returns the written bytes.
        android.net.Uri uri = FileProvider.getUriForFile(ctx, "com.di.ebattlemania.provider", file);
        assertEquals("content://com.di.ebattlemania.provider/cache/note.txt", uri.toString());
        assertEquals("hi", new String(ctx.getContentResolver().openInputStream(uri).readAllBytes()));
    }
}
