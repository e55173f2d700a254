/*
 * Robolectric tests of phone verification on the profile screen, of the support screen's contact
 * links with and without matching apps installed, and of the about screen. setUp registers a new
 * member and stores it as the logged-in user, and the backend is stopped once after all tests. The
 * "otp" value in the "SMINFO" preferences decides whether the verify button is shown. verify runs
 * the code dialog through to its end.
 */
package com.di.ebattlemania;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

import backend.Backend;

import static com.di.ebattlemania.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The member record from the backend; tests read mobile_no from it to see whether a number was
     * saved.
     */
    Map<String, Object> m;

    @Before
    public void setUp() throws Exception {
        // The name and the mobile both come from System.nanoTime(), and the mobile is reduced
        // modulo 1000000000 to at most nine digits, so each test gets its own member.
        m = Backend.start().addMember("p" + System.nanoTime(), "pw", "" + System.nanoTime() % 1000000000L);
        new UserLocalStore(RuntimeEnvironment.getApplication()).storeUserData(new CurrentUser((String) m.get("member_id"),
                (String) m.get("user_name"), "pw", "p@b.co", (String) m.get("mobile_no"), (String) m.get("api_token"), "Pat", "Lee"));
    }

    @AfterClass
    public static void stop() {
        Backend.stop();
    }

    /**
     * The setting is written before the activity is built, so the screen starts with it. The
     * mobile field is then set, which drives the button state.
     */
    MyProfileActivity profile(String otp, String mobile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SMINFO", 0).edit().putString("otp", otp).apply();
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        a.mobileEditText.setText(mobile);
        return a;
    }

    /**
     * Clicking verify opens the code dialog. A null code means the last code PhoneAuthProvider
     * sent. The method returns once the loading dialog has closed, whether the code was accepted
     * or not.
     */
    static void verify(MyProfileActivity a, String code) throws Exception {
        a.verifyButton.performClick();
        waitUntil(() -> a.otpDialog.isShowing());
        ((EditText) a.otpDialog.findViewById(R.id.otp_code)).setText(code == null ? PhoneAuthProvider.lastSentCode() : code);
        a.otpDialog.findViewById(R.id.otp_submit).performClick();
        waitUntil(() -> !a.loadingDialog.isShowing());
    }

    /**
     * The button must be visible, must show the given label, and is enabled only for "Verify";
     * "Verified" is disabled.
     */
    static void assertButton(MyProfileActivity a, String text) {
        assertEquals(View.VISIBLE, a.verifyButton.getVisibility());
        assertEquals(text, a.verifyButton.getText().toString());
        assertEquals(text.equals("Verify"), a.verifyButton.isEnabled());
    }

    @Test
    public void profileVerifiesAndSavesANewMobile() throws Exception {
        // The field starts with the saved number, so the button starts as "Verified".
        MyProfileActivity a = profile("yes", (String) m.get("mobile_no"));
        assertButton(a, "Verified");
        a.mobileEditText.setText("8123456789");
        assertButton(a, "Verify");
        verify(a, null);
        assertFalse(a.otpDialog.isShowing());
        // An accepted code saves the number both on the backend record and in the local store.
        assertEquals("8123456789", m.get("mobile_no"));
        assertEquals("8123456789", new UserLocalStore(a).getLoggedInUser().getPhone());
        assertButton(a, "Verified");
    }

    @Test
    public void profileSettingOffSavedNumberAndFailure() throws Exception {
        // With the setting "no", the verify button is hidden whatever the number.
        assertEquals(View.GONE, profile("no", "8123456789").verifyButton.getVisibility());
        String saved = (String) m.get("mobile_no");
        MyProfileActivity a = profile("yes", "8123456789");
        // Typing the saved number back shows "Verified" without another check.
        a.mobileEditText.setText(saved);
        assertButton(a, "Verified");
        a.mobileEditText.setText("8123456789");
        // A code with a digit appended is rejected. The dialog then stays open and the saved
        // number is unchanged.
        verify(a, PhoneAuthProvider.lastSentCode() + "9");
        assertEquals("Something went wrong, Please try again", getTextOfLatestToast());
        assertTrue(a.otpDialog.isShowing());
        assertEquals(saved, m.get("mobile_no"));
        a.otpDialog.findViewById(R.id.otp_cancel).performClick();
        assertFalse(a.otpDialog.isShowing());
    }

    /**
     * Returns the intent the click launched, or null if nothing was started.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A contact link whose app is missing shows a toast or falls back to the web, and the app is
     * launched directly once it is registered.
     */
    @Test
    public void supportWithAndWithoutTheApps() throws Exception {
        CustomerSupportActivity a = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        // The contact details arrive from the backend, so the test waits until instagramId is set.
        waitUntil(() -> a.instagramId != null);
        assertEquals("+91 9876543210", a.phoneView.getText().toString());
        // The call link strips the spaces from the displayed number to build the tel URI.
        assertEquals(Uri.parse("tel:+919876543210"), click(a, R.id.support_call).getData());
        // With checkActivities(true), starting an intent that no registered activity handles
        // fails. Only a browser for https links is registered at first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        install(pm, "org.browser/.Main", Intent.ACTION_VIEW);
        assertNull(click(a, R.id.support_whatsapp));
        assertEquals("WhatsApp not found", getTextOfLatestToast());
        assertNull(click(a, R.id.support_mail));
        assertEquals("There are no email apps installed.", getTextOfLatestToast());
        // Without the app, the Instagram link opens the web page with no package set.
        Intent web = click(a, R.id.support_insta);
        assertNull(web.getPackage());
        assertEquals(Uri.parse("https://www.instagram.com/ebattlemania/"), web.getData());

        install(pm, "com.whatsapp/.Conversation", Intent.ACTION_SEND);
        assertEquals("919876543210@s.whatsapp.net", click(a, R.id.support_whatsapp).getStringExtra("jid"));
        install(pm, "android/.Chooser", Intent.ACTION_CHOOSER);
        // Mail goes through a chooser, and the mail intent itself travels in EXTRA_INTENT.
        Intent mail = click(a, R.id.support_mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@ebattlemania.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        install(pm, "com.instagram.android/.Main", Intent.ACTION_VIEW);
        assertEquals("com.instagram.android", click(a, R.id.support_insta).getPackage());
        click(a, R.id.support_back);
        assertTrue(a.isFinishing());
    }

    /**
     * Takes a flattened "package/.Class" name. Each filter gets the DEFAULT category, and VIEW
     * filters also get the https scheme so that web links resolve to them.
     */
    static void install(ShadowPackageManager pm, String app, String action) {
        ComponentName c = ComponentName.unflattenFromString(app);
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (action.equals(Intent.ACTION_VIEW)) {
            f.addDataScheme("https");
        }
        pm.addIntentFilterForActivity(c, f);
    }

    /**
     * The about text arrives from the backend, and its first line must be "About us".
     */
    @Test
    public void aboutUs() throws Exception {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitUntil(() -> !a.loadingDialog.isShowing());
        assertEquals("About us", a.aboutText.getText().toString().split("\n")[0]);
    }
}
