// Stand-in for AndroidX Fragment's FragmentActivity. The real Play services Task looks for this
// class when a listener is tied to an activity; the app's activities don't extend it, so the Task
// falls back to the platform's fragments.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
