// Stand-in for Firebase Messaging's SharedPreferencesQueue (kept in RecyclerView's package): a queue of
// strings saved in SharedPreferences as one separator-terminated string, written on an executor.
package androidx.recyclerview.widget;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class Z {
    public final Executor a;
    public final SharedPreferences b;
    public final String d;
    public final String e;
    /** The queue; also the lock. */
    public final ArrayDeque<String> f = new ArrayDeque<>();

    public Z(SharedPreferences sharedPreferences, String key, String separator, Executor executor) {
        this.a = executor;
        this.b = sharedPreferences;
        this.d = key;
        this.e = separator;
        String stored = sharedPreferences.getString(key, "");
        // A stored string without any separator still yields one item here, while the library's
        // queue loads nothing from it.
        if (!stored.isEmpty()) {
            for (String item : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
                if (!item.isEmpty()) {
                    f.add(item);
                }
            }
        }
    }

    public boolean add(String item) {
        if (item.isEmpty() || item.contains(e)) {
            return false;
        }
        synchronized (f) {
            f.add(item);
        }
        a.execute(new androidx.activity.i_2(this, 20));
        return true;
    }

    public String peek() {
        synchronized (f) {
            return f.peek();
        }
    }

    public String remove() {
        String item;
        synchronized (f) {
            item = f.poll();
        }
        if (item != null) {
            a.execute(new androidx.activity.i_2(this, 20));
        }
        return item;
    }
}
