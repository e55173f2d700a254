// Stand-in for AndroidX ConstraintLayout's MotionLayout: a FrameLayout that records the state it was
// sent to (states are switched at once, without animation).
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MotionLayout extends FrameLayout {
    private int currentState = -1;
    private int transitionDuration = 300;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionDuration(int milliseconds) {
        transitionDuration = milliseconds;
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public void transitionToState(int id, int duration) {
        currentState = id;
    }

    public int getCurrentState() {
        return currentState;
    }
}
