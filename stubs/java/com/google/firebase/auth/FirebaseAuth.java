// Stand-in for Firebase Auth: signs in with a phone credential whose code is the one that was sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /**
     * Unlike Firebase Auth's, this getInstance doesn't need an initialised default FirebaseApp;
     * the real one throws without it.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String sent = PhoneAuthProvider.codes.get(phone.verificationId);
            if (sent != null && sent.equals(phone.getSmsCode())) {
                return Tasks.forResult(new AuthResult(PhoneAuthProvider.phones.get(phone.verificationId)));
            }
        }
        return Tasks.forException(new FirebaseException("The verification code is invalid."));
    }
}
