// Stand-in for an AndroidX Core service connection: binds a service and keeps its binder while bound.
package androidx.core.content;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class v implements ServiceConnection {
    public IBinder b;
    public final Context c;
    /** True between a successful bind and the unbind. */
    public boolean d;

    public v(Context context) {
        this.c = context;
    }

    public boolean bind(Intent intent) {
        d = c.bindService(intent, this, Context.BIND_AUTO_CREATE);
        return d;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        b = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        b = null;
    }
}
