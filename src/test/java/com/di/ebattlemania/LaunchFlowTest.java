/*
 * Checks what happens from app start to the first real screen: the application's font, language
 * and Firebase setup, where the splash goes for new visitors, stored members, a down backend and
 * newer app versions, and the two language screens. LaunchApi's fields are static and tests change
 * them, so setUp restores defaults before each test: the installed version code, no forced update
 * and OTP off. Each test waits for the splash through splash(), which stops on the first of three
 * outcomes.
 */
package com.di.ebattlemania;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.Backend;
import backend.LaunchApi;

import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.MyApp;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.perf.FirebasePerformance;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private Context ctx;
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = Backend.start();
        ctx = RuntimeEnvironment.getApplication();
        // Matching the installed version means no update dialog unless a test raises versionCode.
        LaunchApi.versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        LaunchApi.forceUpdate = "No";
        LaunchApi.settings.put("otp", "no");
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    /**
     * Unlike a throwing helper, returns null when nothing was started so tests can assert that.
     */
    private static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Idling the main looper runs work the button posted before the test asserts on it.
     */
    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private FirstActivity splash() throws Exception {
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Waits for a navigation, a member status or an update dialog, whichever comes first.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || a.userStatus != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    @Test
    public void appStartSetsFontLanguageAndFirebase() {
        // Application start has already run here, so these checks read its results: MONOSPACE must
        // resolve to the app's Poppins asset.
        String font = ((ShadowLegacyTypeface) Shadow.extract(Typeface.MONOSPACE)).getFontDescription().getFamilyName();
        assertTrue(font, font.endsWith("font/Poppins-Regular.ttf"));
        assertSame(MyApp.instance, FirebaseApp.getInstance().getApplicationContext());
        assertSame(PlayIntegrityAppCheckProviderFactory.getInstance(), ((DefaultFirebaseAppCheck) FirebaseAppCheck.getInstance()).factory);
        assertTrue(FirebasePerformance.getInstance().isPerformanceCollectionEnabled());

        LocaleHelper.persist(ctx, "hi");
        // Running onCreate again with "hi" saved shows that start-up applies the saved language as
        // the default locale.
        MyApp.instance.onCreate();
        assertEquals("hi", Locale.getDefault().getLanguage());
    }

    @Test
    public void splashRoutesNewVisitorsAndKeepsSettings() throws Exception {
        LaunchApi.settings.put("otp", "yes");
        assertEquals(SelectedLanguageActivity.class.getName(), next(splash()));
        // The otp setting from the launch reply is copied into the SMINFO preferences.
        assertEquals("yes", ctx.getSharedPreferences("SMINFO", 0).getString("otp", "no"));

        // f_t false marks the first launch as done, so the splash skips language choice and opens
        // login.
        ctx.getSharedPreferences("first_time", 0).edit().putBoolean("f_t", false).apply();
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void splashRoutesStoredMemberByStatus() throws Exception {
        Map<String, Object> m = b.addMember("kiran", "pw1", "9000000001");
        new UserLocalStore(ctx).storeUserData(new CurrentUser((String) m.get("member_id"), "kiran", "pw1", "", "",
                (String) m.get("api_token"), "", ""));
        assertEquals(HomeActivity.class.getName(), next(splash()));

        // The returned map is expected to be the backend's record, so setting status "0" here
        // changes what the next splash reads; that status is kept in userStatus and no screen
        // opens.
        m.put("status", "0");
        FirstActivity a = splash();
        assertEquals("0", a.userStatus);
        assertNull(next(a));
    }

    @Test
    public void splashGoesOnWhenBackendIsDown() throws Exception {
        Backend.stop();
        // With no backend the splash still goes on as for a first-time visitor instead of
        // stopping.
        assertEquals(SelectedLanguageActivity.class.getName(), next(splash()));
    }

    @Test
    public void newerVersionOffersUpdateLaterAndExit() throws Exception {
        LaunchApi.versionCode++;
        LaunchApi.versionName = "2.0";
        LaunchApi.updateNote = "Faster matches";
        FirstActivity a = splash();
        // The same dialog's three buttons are clicked in turn: later opens the language screen,
        // update opens AppUpdateActivity without finishing, and exit finishes the splash.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(SelectedLanguageActivity.class.getName(), next(a));
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(AppUpdateActivity.class.getName(), next(a));
        assertFalse(a.isFinishing());
        click(d, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());

        // The update screen shows the version name and note from the reply, and download opens the
        // update URL.
        AppUpdateActivity u = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        assertEquals("Version 2.0", ((TextView) u.findViewById(R.id.update_version)).getText().toString());
        assertEquals("Faster matches", ((TextView) u.findViewById(R.id.update_description)).getText().toString());
        u.findViewById(R.id.update_download).performClick();
        assertEquals(LaunchApi.updateUrl, shadowOf(u).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        LaunchApi.versionCode++;
        LaunchApi.forceUpdate = "Yes";
        FirstActivity a = splash();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A forced update hides the later button, and update both finishes the splash and opens
        // AppUpdateActivity.
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertEquals(AppUpdateActivity.class.getName(), next(a));
    }

    @Test
    public void firstLaunchLanguageIsChosenThenIntroOpens() throws Exception {
        SelectedLanguageActivity a = Robolectric.buildActivity(SelectedLanguageActivity.class).setup().get();
        // The loading dialog is up until the language reply arrives.
        assertSame(a.loadingDialog, ShadowDialog.getLatestDialog());
        TestSupport.waitUntil(() -> !a.loadingDialog.isShowing());
        RadioGroup g = a.languageGroup;
        assertEquals(2, g.getChildCount());
        assertEquals("English", ((TextView) g.getChildAt(0)).getText().toString());
        // Two languages from the reply become radio buttons, with the first one checked under id
        // 0.
        assertEquals(0, g.getCheckedRadioButtonId());
        // Choosing the second language and continuing saves "hi", marks the first launch done and
        // opens the introduction.
        g.getChildAt(1).performClick();
        a.findViewById(R.id.language_continue).performClick();
        assertEquals("hi", LocaleHelper.getPersist(ctx));
        assertFalse(ctx.getSharedPreferences("first_time", 0).getBoolean("f_t", true));
        assertEquals(IndroductionActivity.class.getName(), next(a));

        IndroductionActivity intro = Robolectric.buildActivity(IndroductionActivity.class).setup().get();
        intro.findViewById(R.id.intro_start).performClick();
        assertEquals(MainActivity.class.getName(), next(intro));
    }

    @Test
    public void emptyOrFailingLanguageReplyShowsNoChoice() throws Exception {
        // An empty language list and a failing request both leave the group without buttons.
        LaunchApi.languages.clear();
        SelectedLanguageActivity a = Robolectric.buildActivity(SelectedLanguageActivity.class).setup().get();
        TestSupport.waitUntil(() -> !a.loadingDialog.isShowing());
        assertEquals(0, a.languageGroup.getChildCount());

        Backend.stop();
        SelectedLanguageActivity down = Robolectric.buildActivity(SelectedLanguageActivity.class).setup().get();
        TestSupport.idleFor(500);
        assertEquals(0, down.languageGroup.getChildCount());
    }

    @Test
    public void changeLanguageSavesAndGoesHomeOrBack() {
        ChooseLanguageActivity a = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // English is checked by default; saving Hindi persists "hi" and opens home, and back
        // finishes the screen.
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.choose_language_en)).isChecked());
        a.findViewById(R.id.choose_language_hi).performClick();
        a.findViewById(R.id.choose_language_save).performClick();
        assertEquals("hi", LocaleHelper.getPersist(ctx));
        assertEquals(HomeActivity.class.getName(), next(a));
        a.findViewById(R.id.choose_language_back).performClick();
        assertTrue(a.isFinishing());
    }
}
