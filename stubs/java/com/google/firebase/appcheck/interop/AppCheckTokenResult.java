// Stand-in for App Check's interop token result.
package com.google.firebase.appcheck.interop;

import com.google.firebase.FirebaseException;

public abstract class AppCheckTokenResult {
    public abstract String getToken();

    public abstract FirebaseException getError();
}
