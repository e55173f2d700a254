// Stand-in for AndroidX Fragment's FragmentTransaction: a list of adds, replaces and removes that runs
// on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Object[] {"add", containerViewId, fragment});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Object[] {"replace", containerViewId, fragment});
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Object[] {"remove", 0, fragment});
        return this;
    }

    /** Runs the operations at once (the library would run them on the next main-loop turn). */
    public int commit() {
        commitNow();
        // Always 0 here, while the library returns a negative number unless the transaction was
        // added to the back stack.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Object[] op : ops) {
            String kind = (String) op[0];
            int containerId = (Integer) op[1];
            Fragment fragment = (Fragment) op[2];
            if (kind.equals("replace")) {
                manager.removeAllIn(containerId);
            }
            if (kind.equals("remove")) {
                manager.removeFragment(fragment);
            } else {
                manager.addFragment(containerId, fragment);
            }
        }
    }
}
