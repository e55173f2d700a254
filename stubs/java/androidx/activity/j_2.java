// Stand-in for AndroidX Activity's report-fully-drawn executor: runs the latest task on the next
// animation frame of the activity's window.
package androidx.activity;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class j_2 implements Executor {
    public final Activity a;
    /** The task waiting for the next frame; cleared once it has run. */
    public Runnable b;

    public j_2(Activity activity) {
        this.a = activity;
    }

    @Override
    public void execute(Runnable runnable) {
        b = runnable;
        a.getWindow().getDecorView().postOnAnimation(new i_2(this, 0));
    }
}
