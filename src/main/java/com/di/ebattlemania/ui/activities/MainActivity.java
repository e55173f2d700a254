/*
 * Runs login and a three-step registration on one screen. Login checks the two fields and posts
 * them to the login endpoint. Registration first copies the form and the chosen country into
 * fields and asks check_member to accept them. sendOtp then starts phone verification,
 * openotpdialog takes the code, and only after a successful sign-in with that code does
 * updateMobile post everything to register. The registration fields and countries are state shared
 * by these steps, so checkRegistration must fill them before the later steps read them.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.PerformanceMonitoringHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The login screen, with the registration form below it. Registration is checked by the backend,
 * then the mobile number is verified with a code before the member is registered. Started with the
 * extra messagepayment (from OfflinePaymentActivity), it shows that message in a dialog.
 */
public class MainActivity extends AppCompatActivity {

    public static int INIT_MARKER;
    /**
     * Both are 0 when the class is initialised, since INIT_MARKER has no initializer.
     */
    public static int initMarker = INIT_MARKER;

    // TRUE for a short while after Back was pressed once; a second press then leaves.
    public Boolean isPending = Boolean.FALSE;
    // context and localeContext hold the same locale context; the screen sets both.
    public Context context;
    public Context localeContext;
    public Resources resources;
    public LoadingDialog loadingDialog;
    // No push-messaging id is obtained in this app, so the player id and device token stay empty.
    public String playerId = "";
    /**
     * Null until openotpdialog first runs; each new code dialog replaces it.
     */
    public TextView resendButton;
    /**
     * Filled by checkRegistration and read again after the code is verified, so a later edit to
     * the form is not sent unless Register is pressed again.
     */
    public String firstName, lastName, userName, email, password, countryCode, mobileNumber,
            promoCode, countryId, deviceToken = "", dateOfBirth;
    // The backend's countries, in the order the country spinner lists them.
    public JSONArray countries = new JSONArray();
    public Spinner countrySpinner;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both context fields get the locale-adjusted context and resources come from it, so every
        // string below uses the persisted language.
        context = localeContext = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        requestQueue = Volley.newRequestQueue(this);
        countrySpinner = findViewById(R.id.register_country);

        findViewById(R.id.login_button).setOnClickListener(v -> login(findViewById(R.id.login_user_name), findViewById(R.id.login_password)));
        findViewById(R.id.login_otp).setOnClickListener(v -> startActivity(new Intent(this, OtpVerifyActivity.class)));
        findViewById(R.id.login_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, FpOtpVerificationActivity.class)));
        findViewById(R.id.register_button).setOnClickListener(v -> checkRegistration());
        // The country list is requested once per creation; showCountries receives it and fills the
        // spinner.
        requestQueue.add(new MainLocalizedRequest(this, resources.getString(R.string.api) + "country", new ResultSuccessListener(this), new VolleyResponseHandler(6)));

        String paymentMessage = getIntent().getStringExtra("messagepayment");
        if (paymentMessage != null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_message);
            ((TextView) dialog.findViewById(R.id.message_text)).setText(paymentMessage);
            dialog.findViewById(R.id.message_ok).setOnClickListener(new DialogDismissListener(dialog, 6));
            dialog.show();
        }
    }

    /**
     * Checks the user name first, then the password, and stops at the first empty one, so only one
     * error shows at a time. The name is trimmed but the password is sent as typed, so spaces
     * around it count.
     */
    void login(EditText userNameField, EditText passwordField) {
        String name = userNameField.getText().toString().trim();
        String pass = passwordField.getText().toString();
        if (TextUtils.isEmpty(name)) {
            userNameField.setError(resources.getString(R.string.accounts_enter_user_name));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            passwordField.setError(resources.getString(R.string.accounts_enter_password));
            return;
        }
        loadingDialog.show();
        // The trace starts before the request; the start time and both credentials go with the
        // reply to LoginResponseListener.
        PerformanceMonitoringHelper.startTrace("user_login");
        HashMap<String, String> body = new HashMap<>();
        body.put("user_name", name);
        body.put("password", pass);
        requestQueue.add(new LocalizedMainRequest(this, resources.getString(R.string.api) + "login", new JSONObject(body),
                new LoginResponseListener(this, System.currentTimeMillis(), name, pass, 0), new VolleyResponseHandler(4)));
    }

    /**
     * Keeps list as countries, so spinner position i matches list item i. Each label is the code,
     * a space, then the name: p_code 91 and country_name India give "91 India".
     */
    public void showCountries(JSONArray list) {
        countries = list;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        for (int i = 0; i < list.length(); i++) {
            adapter.add(list.optJSONObject(i).optString("p_code") + " " + list.optJSONObject(i).optString("country_name"));
        }
        countrySpinner.setAdapter(adapter);
    }

    /**
     * Returns the trimmed text of the EditText with that id.
     */
    String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    void checkRegistration() {
        firstName = text(R.id.register_first_name);
        lastName = text(R.id.register_last_name);
        userName = text(R.id.register_user_name);
        email = text(R.id.register_email);
        // The password is not trimmed, unlike the other fields.
        password = ((EditText) findViewById(R.id.register_password)).getText().toString();
        mobileNumber = text(R.id.register_mobile);
        promoCode = text(R.id.register_promo_code);
        dateOfBirth = text(R.id.register_dob);
        // Before the country list arrives the spinner is empty, its selected position is -1,
        // optJSONObject gives null, and both the country code and the id become empty strings.
        JSONObject country = countries.optJSONObject(countrySpinner.getSelectedItemPosition());
        countryCode = country == null ? "" : country.optString("p_code");
        countryId = country == null ? "" : country.optString("country_id");
        loadingDialog.show();
        HashMap<String, String> body = new HashMap<>();
        body.put("user_name", userName);
        body.put("email_id", email);
        body.put("password", password);
        // Only these four values are checked here; names, promo code, birth date and country are
        // sent later, in updateMobile.
        body.put("mobile_no", mobileNumber);
        // The reply (a_2 kind 5) sends the code when the backend would accept these details.
        requestQueue.add(new LocalizedJsonBodyRequest(new LocalizedActivityHolder(this), resources.getString(R.string.api) + "check_member",
                new JSONObject(body), new a_2(5, this, null), new VolleyResponseHandler(5)));
    }

    /**
     * The code goes to countryCode followed by mobileNumber with nothing between them, so
     * checkRegistration must have set both. MainActivityPhoneAuthCallbacks receives the outcome,
     * with a 60 s timeout for automatic retrieval.
     */
    public void sendOtp() {
        loadingDialog.show();
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(countryCode + mobileNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(new MainActivityPhoneAuthCallbacks(this))
                .build());
    }

    /**
     * Posts the full registration to the register endpoint. The player_id key gets deviceToken,
     * which stays empty in this class.
     */
    public void updateMobile(String firstName, String lastName, String userName, String email, String password, String countryCode, String mobileNumber, String promoCode, String countryId, String deviceToken, String dateOfBirth) {
        loadingDialog.show();
        HashMap<String, String> body = new HashMap<>();
        body.put("first_name", firstName);
        body.put("last_name", lastName);
        body.put("user_name", userName);
        body.put("email_id", email);
        body.put("password", password);
        body.put("country_code", countryCode);
        body.put("mobile_no", mobileNumber);
        body.put("promo_code", promoCode);
        body.put("country_id", countryId);
        body.put("player_id", deviceToken);
        body.put("dob", dateOfBirth);
        requestQueue.add(new RegisterLocalizedRequest(new RegisterHolder(this), resources.getString(R.string.api) + "register",
                new JSONObject(body), new a_2(1, this, null), new VolleyResponseHandler(5)));
    }

    public void openotpdialog(String verificationId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_otp);
        EditText codeField = dialog.findViewById(R.id.otp_code);
        resendButton = dialog.findViewById(R.id.otp_resend);
        // Resend is off when the dialog opens; nothing in this class turns it back on except what
        // the timer started next may do.
        resendButton.setClickable(false);
        resendButton.setEnabled(false);
        new ResendCountDownTimer(this).start();
        resendButton.setOnClickListener(v -> {
            // A new dialog is needed after resending, because verificationId is fixed inside this
            // one.
            dialog.dismiss();
            sendOtp();
        });
        dialog.findViewById(R.id.otp_verify).setOnClickListener(v -> {
            loadingDialog.show();
            // The code is checked by signing in with the credential. A wrong or expired code fails
            // the task, which only shows a toast and leaves the dialog open for another try.
            FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, codeField.getText().toString().trim()))
                    .addOnCompleteListener(task -> {
                        loadingDialog.dismiss();
                        if (task.isSuccessful()) {
                            dialog.dismiss();
                            // Registration sends the values stored by checkRegistration, not what
                            // the form holds now.
                            updateMobile(this.firstName, this.lastName, this.userName, this.email, this.password, this.countryCode, this.mobileNumber, this.promoCode, this.countryId, this.deviceToken, this.dateOfBirth);
                        } else {
                            Toast.makeText(this, resources.getString(R.string.accounts_wrong_code), Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2 s falls through to the default Back behaviour, which finishes
        // the screen.
        if (isPending) {
            super.onBackPressed();
            return;
        }
        isPending = Boolean.TRUE;
        Toast.makeText(this, resources.getString(R.string.accounts_press_back_again), Toast.LENGTH_SHORT).show();
        // androidx.activity.i_2 kind 15 sets isPending back to FALSE.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.i_2(this, 15), 2000);
    }
}
