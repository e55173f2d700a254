// Stand-in for a merged-lambda Runnable in AndroidX Activity's package. Kind 26, run on Firebase App
// Check's background executor, stores a new App Check token; other kinds do nothing.
package androidx.activity;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;

public final class m implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public m(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public void run() {
        if (a == 26) {
            ((DefaultFirebaseAppCheck) b).saveAppCheckToken((AppCheckToken) c);
        }
    }
}
