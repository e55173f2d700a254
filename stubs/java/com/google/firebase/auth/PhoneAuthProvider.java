// Stand-in for Firebase Auth's phone verification. The SMS service is not rebuilt: a plausible
// number gets a verification id and a six-digit code, reported as sent on the main looper; only
// that code verifies (FirebaseAuth.signInWithCredential). lastSentCode() is what the SMS would say.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, String> phones = new ConcurrentHashMap<>();
    private static volatile String lastCode;

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phoneNumber)
                .setTimeout(timeout, unit).setActivity(activity).setCallbacks(callbacks).build());
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String digits = options.phoneNumber == null ? "" : options.phoneNumber.replaceAll("[^0-9]", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (digits.length() < 7 || digits.length() > 15) {
                callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));
                return;
            }
            String verificationId = UUID.randomUUID().toString();
            String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
            codes.put(verificationId, code);
            phones.put(verificationId, options.phoneNumber);
            lastCode = code;
            callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The code last sent, as the member would read it from the SMS. */
    public static String lastSentCode() {
        return lastCode;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
