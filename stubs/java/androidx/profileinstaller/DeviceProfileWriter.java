// Stand-in for AndroidX ProfileInstaller's DeviceProfileWriter: only its result reporting, which hands
// each result to the diagnostics callback on the writer's executor.
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class DeviceProfileWriter {
    public final Executor b;
    /** The diagnostics callback. */
    public final ProfileInstaller.DiagnosticsCallback c;

    public DeviceProfileWriter(Executor executor, ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.b = executor;
        this.c = diagnostics;
    }

    public void result(int code, Object data) {
        b.execute(new androidx.activity.k_2(code, 4, this, data));
    }
}
