// Stand-in for App Check's interop token listener.
package com.google.firebase.appcheck.interop;

public interface AppCheckTokenListener {
    void onAppCheckTokenChanged(AppCheckTokenResult result);
}
