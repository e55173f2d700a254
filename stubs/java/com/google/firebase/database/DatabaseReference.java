// Stand-in for Firebase Realtime Database's reference: a path into the in-memory tree. setValue
// keeps a copy of the value (an object as the map of its getters' values).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCounter;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            // Keys here are a dash, thirteen time digits and a four-digit counter; Realtime
            // Database's push keys are 20 characters, eight encoding the time and twelve random.
            return child(String.format("-%013d%04d", now, pushCounter));
        }
    }

    public Task<Void> setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new ConcurrentHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(parts[parts.length - 1]);
        } else {
            node.put(parts[parts.length - 1], copy(value));
        }
        return Tasks.forResult(null);
    }

    /** The value stored at this path, or null. */
    public Object getStoredValue() {
        Object node = database.root;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    private static Object copy(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // Maps and lists get no entries here, as they are read only through no-argument getters,
        // while Realtime Database stores their contents as children.
        Map<String, Object> map = new TreeMap<>();
        for (Method m : value.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterCount() == 0 && n.startsWith("get") && n.length() > 3 && !n.equals("getClass")) {
                Object got;
                try {
                    got = m.invoke(value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot read " + n + " of " + value.getClass().getName(), e);
                }
                if (got != null) {
                    map.put(Character.toLowerCase(n.charAt(3)) + n.substring(4), copy(got));
                }
            }
        }
        return map;
    }
}
