/*
 * Drives the login, registration, payment-message, OTP sign-in and forgot-password screens under
 * Robolectric against a local Backend. Each test seeds members through Backend, types into
 * EditTexts, clicks buttons, then waits for a toast or dialog and checks the started activity, the
 * stored user or the backend's member record. Replies arrive asynchronously, so checks go through
 * waitUntil instead of asserting at once. The backend is started before every test and stopped
 * once after the whole class.
 */
package com.di.ebattlemania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

import static com.di.ebattlemania.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Fresh handle per test, used to add members and to look them up after a screen has acted.
     */
    Backend b;

    @Before
    public void setUp() throws Exception {
        b = Backend.start();
    }

    @AfterClass
    public static void stop() {
        Backend.stop();
    }

    /**
     * Keeps user names and mobiles from clashing with members added by earlier tests on the same
     * backend; e.g. prefix "u" with nanoTime 12345678901234 gives "u678901234".
     */
    static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000000L;
    }

    /**
     * Dialog and Activity share no findViewById supertype, hence the two casts; the result is
     * typed as EditText, so a view of another type fails with ClassCastException.
     */
    static EditText field(Object screen, int id) {
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    /**
     * Polls until the newest toast has exactly this text, so an older toast with other text does
     * not satisfy it.
     */
    static void toast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Consumes the next started intent; if the activity started nothing this throws
     * NullPointerException.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Three countries means the country list reply has been loaded, which the registration spinner
     * needs before a test selects an entry.
     */
    MainActivity main(Intent intent) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> a.countries.length() == 3);
        return a;
    }

    /**
     * Only fills and clicks; callers wait for the outcome themselves.
     */
    static void login(MainActivity a, String user, String password) {
        field(a, R.id.login_user_name).setText(user);
        field(a, R.id.login_password).setText(password);
        a.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenOpensHome() throws Exception {
        Map<String, Object> m = b.addMember(unique("u"), "secret", unique("7"));
        MainActivity a = main(new Intent());
        login(a, "", "secret");
        // An empty user name is refused on the field before any request, so the loading dialog
        // must never have stayed up.
        assertEquals("Enter your user name", field(a, R.id.login_user_name).getError().toString());
        assertFalse(a.loadingDialog.isShowing());

        login(a, (String) m.get("user_name"), "wrong");
        toast("Invalid user name or password");
        // A wrong password must leave the user on the login screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.loadingDialog.isShowing());

        login(a, (String) m.get("user_name"), "secret");
        toast("Login successfully");
        assertEquals(HomeActivity.class.getName(), started(a));
        // A successful login must have stored the member's token and password and a player id
        // preference.
        CurrentUser user = new UserLocalStore(a).getLoggedInUser();
        assertEquals(m.get("api_token"), user.getToken());
        assertEquals("secret", user.getPassword());
        assertTrue(a.getSharedPreferences("PLAYER_ID", 0).contains("player_id"));
    }

    @Test
    public void registrationIsCheckedThenTheRightCodeRegistersTheMember() throws Exception {
        String taken = (String) b.addMember(unique("t"), "pw", unique("6")).get("user_name");
        String user = unique("r");
        String mobile = unique("9");
        MainActivity a = main(new Intent());
        ((Spinner) a.findViewById(R.id.register_country)).setSelection(1);
        field(a, R.id.register_first_name).setText("Ann");
        field(a, R.id.register_user_name).setText(taken);
        field(a, R.id.register_password).setText("pw1");
        field(a, R.id.register_mobile).setText(mobile);
        // First attempt uses a name that is already taken and must be refused by toast.
        a.findViewById(R.id.register_button).performClick();
        toast("This user name is already taken");

        field(a, R.id.register_user_name).setText(user);
        a.findViewById(R.id.register_button).performClick();
        // The OTP dialog is recognised by its otp_code field rather than by any dialog, since
        // other dialogs may appear first.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_code) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // Resend stays disabled right after a code has been sent.
        assertFalse(a.resendButton.isEnabled());
        String code = PhoneAuthProvider.lastSentCode();
        // Appending "1" to the last sent code gives a wrong code.
        field(otp, R.id.otp_code).setText(code + "1");
        otp.findViewById(R.id.otp_verify).performClick();
        toast("Wrong code");
        // A wrong code must not create the member.
        assertNull(b.memberBy("user_name", user));

        field(otp, R.id.otp_code).setText(code);
        otp.findViewById(R.id.otp_verify).performClick();
        toast("Registered successfully");
        Map<String, Object> m = b.memberBy("user_name", user);
        assertEquals("Ann", m.get("first_name"));
        // Spinner position 1 is expected to store "+977" as the country code.
        assertEquals("+977", m.get("country_code"));
        assertEquals(mobile, m.get("mobile_no"));
    }

    @Test
    public void paymentMessageShowsInADialogAndBackMustBePressedTwice() throws Exception {
        // These three extras make MainActivity show the payment message in a dialog on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("backbutton", "add_money")
                .putExtra("paystatus", "add_money_success").putExtra("messagepayment", "Money added");
        MainActivity a = main(intent);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Money added", ((TextView) d.findViewById(R.id.message_text)).getText().toString());
        d.findViewById(R.id.message_ok).performClick();
        assertFalse(d.isShowing());

        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper two seconds lets the first back press expire, so the next
        // press counts as a first press again and only the third finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otpSignInLogsInTheMemberOfTheNumber() throws Exception {
        String mobile = unique("8");
        Map<String, Object> m = b.addMember(unique("o"), "pw", mobile);
        // OTP sign-in finds the member by mobile number alone, without a user name.
        OtpVerifyActivity a = Robolectric.buildActivity(OtpVerifyActivity.class).setup().get();
        field(a, R.id.otp_mobile).setText(mobile);
        a.findViewById(R.id.otp_resend).performClick();
        toast("OTP sent successfully");
        assertFalse(a.resendButton.isEnabled());
        String code = PhoneAuthProvider.lastSentCode();
        field(a, R.id.otp_code).setText(code + "1");
        a.findViewById(R.id.otp_verify).performClick();
        // A wrong OTP here gives the generic failure toast, not "Wrong code".
        toast("Something went wrong, Please try again");

        field(a, R.id.otp_code).setText(code);
        a.findViewById(R.id.otp_verify).performClick();
        toast("Login successfully");
        assertEquals(HomeActivity.class.getName(), started(a));
        assertEquals(m.get("api_token"), new UserLocalStore(a).getLoggedInUser().getToken());
    }

    @Test
    public void forgotPasswordChecksTheOtpAndTheRetypedPassword() throws Exception {
        Map<String, Object> m = b.addMember(unique("f"), "old", unique("5"));
        String user = (String) m.get("user_name");
        FpOtpVerificationActivity a = Robolectric.buildActivity(FpOtpVerificationActivity.class).setup().get();
        field(a, R.id.fp_user).setText(user);
        a.findViewById(R.id.fp_send).performClick();
        toast("OTP sent");
        field(a, R.id.fp_otp).setText("x");
        a.findViewById(R.id.fp_verify).performClick();
        assertEquals("Wrong code", field(a, R.id.fp_otp).getError().toString());

        // The backend's record holds the reset code the screen expects.
        field(a, R.id.fp_otp).setText((String) m.get("otp"));
        a.findViewById(R.id.fp_verify).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        field(d, R.id.new_password).setText("new1");
        field(d, R.id.retype_password).setText("new2");
        d.findViewById(R.id.new_password_button).performClick();
        // Mismatched new and retyped passwords are refused on the retype field, keeping the dialog
        // open.
        assertEquals("Passwords do not match", field(d, R.id.retype_password).getError().toString());

        field(d, R.id.retype_password).setText("new1");
        d.findViewById(R.id.new_password_button).performClick();
        toast("Password changed successfully");
        assertEquals(MainActivity.class.getName(), started(a));

        // Logging in with the new password proves the change reached the backend.
        MainActivity main = main(new Intent());
        login(main, user, "new1");
        toast("Login successfully");
    }
}
