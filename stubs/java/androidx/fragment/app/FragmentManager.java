// Stand-in for AndroidX Fragment's FragmentManager: keeps an activity's fragments, puts each one's view
// into its container view and moves the fragments along with the activity's lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager implements LifecycleEventObserver {
    private final AppCompatActivity activity;
    private final List<Fragment> added = new ArrayList<>();
    private int hostState = Fragment.INITIALIZING;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment most recently added to that container, or whose view has that id. */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (fragment.containerId == id || (fragment.view != null && fragment.view.getId() == id)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                hostState = Fragment.VIEW_CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                hostState = Fragment.STARTED;
                break;
            case ON_RESUME:
                hostState = Fragment.RESUMED;
                break;
            case ON_DESTROY:
                hostState = Fragment.INITIALIZING;
                break;
            default:
                return;
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, hostState);
        }
        if (hostState == Fragment.INITIALIZING) {
            added.clear();
        }
    }

    void addFragment(int containerId, Fragment fragment) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.containerId = containerId;
        added.add(fragment);
        moveToState(fragment, hostState);
    }

    void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            moveToState(fragment, Fragment.INITIALIZING);
        }
    }

    void removeAllIn(int containerId) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.containerId == containerId) {
                removeFragment(fragment);
            }
        }
    }

    private void moveToState(Fragment f, int target) {
        if (f.state < Fragment.ATTACHED && target >= Fragment.ATTACHED) {
            f.host = activity;
            f.state = Fragment.ATTACHED;
            f.onAttach(activity);
        }
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.state = Fragment.CREATED;
            // Fragment state is never saved or restored here, so onCreate, onCreateView and
            // onViewCreated always get a null Bundle, while the library passes the saved state
            // back when the activity is recreated.
            f.onCreate(null);
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            ViewGroup container = f.containerId == 0 ? null : (ViewGroup) activity.findViewById(f.containerId);
            if (f.containerId != 0 && container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
            }
            f.state = Fragment.VIEW_CREATED;
            View view = f.onCreateView(activity.getLayoutInflater(), container, null);
            f.view = view;
            if (view != null) {
                if (container != null) {
                    container.addView(view);
                }
                f.onViewCreated(view, null);
            }
        }
        if (f.state < Fragment.STARTED && target >= Fragment.STARTED) {
            f.state = Fragment.STARTED;
            f.onStart();
        }
        if (f.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.state = Fragment.RESUMED;
            f.onResume();
        }
        if (f.state >= Fragment.RESUMED && target < Fragment.RESUMED) {
            f.state = Fragment.STARTED;
            f.onPause();
        }
        if (f.state >= Fragment.STARTED && target < Fragment.STARTED) {
            f.state = Fragment.VIEW_CREATED;
            f.onStop();
        }
        if (f.state >= Fragment.VIEW_CREATED && target < Fragment.VIEW_CREATED) {
            f.state = Fragment.CREATED;
            f.onDestroyView();
            if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) f.view.getParent()).removeView(f.view);
            }
            f.view = null;
        }
        if (f.state >= Fragment.CREATED && target < Fragment.CREATED) {
            f.state = Fragment.ATTACHED;
            f.onDestroy();
        }
        if (f.state >= Fragment.ATTACHED && target < Fragment.ATTACHED) {
            f.state = Fragment.INITIALIZING;
            f.onDetach();
            f.host = null;
        }
    }
}
