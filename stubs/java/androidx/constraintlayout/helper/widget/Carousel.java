// Stand-in for AndroidX ConstraintLayout's Carousel: moves its MotionLayout to the previous or next
// state when asked for another index.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class Carousel extends View {
    /** Current index. */
    public int h;
    public MotionLayout i;
    /** State shown when moving back. */
    public int n;
    /** State shown when moving forward. */
    public int o;
    /** Target index. */
    public int u;
    /** Transition duration in milliseconds. */
    public int v;

    public Carousel(Context context) {
        super(context);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof MotionLayout) {
            i = (MotionLayout) getParent();
        }
    }

    public int getCurrentIndex() {
        return h;
    }

    /** Posts the move towards index, then takes index as current. */
    public void transitionToIndex(int index, int delay) {
        u = index;
        v = Math.max(0, delay);
        i.post(new androidx.activity.i_2(this, 3));
        i.post(() -> h = u);
    }
}
