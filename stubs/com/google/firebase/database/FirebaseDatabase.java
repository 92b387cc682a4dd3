/*
 * Stand-in for FirebaseDatabase of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve. Holds one tree in memory for the whole process: maps of
 * child key to value, with Long, Double, String and Boolean leaves, and no empty nodes. Value
 * listeners are called on the main thread, once when added and, if lasting, again whenever the
 * value under their path changes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The root value: a map, or null while the tree is empty. */
    private Object data;
    private final List<Query> listenedQueries = new ArrayList<>();
    private final List<ValueEventListener> lastingListeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return getReference().child(path);
    }

    /** Splits a path such as "users/abc/captions" into its keys, ignoring empty ones. */
    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    /** A copy of the value found under path in value, or null. */
    static Object read(Object value, List<String> path) {
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return copy(value);
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    /** Turns what the code passes to setValue into the stored form: Longs, Doubles and maps. */
    private static Object plain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        throw new DatabaseException("Cannot store a value of " + value.getClass());
    }

    /** Returns node with value put under path from index i on, dropping nodes left empty. */
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = with(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Replaces the value under the reference's path and calls the listeners whose value changed. */
    synchronized void write(DatabaseReference reference, Object value) {
        Object stored = plain(value);
        List<Object> before = new ArrayList<>();
        for (Query query : listenedQueries) {
            before.add(read(data, query.path));
        }
        data = with(data, reference.path, 0, stored);
        for (int i = 0; i < listenedQueries.size(); i++) {
            Object after = read(data, listenedQueries.get(i).path);
            if (!Objects.equals(before.get(i), after)) {
                deliver(listenedQueries.get(i), lastingListeners.get(i), after);
            }
        }
    }

    /** Calls the listener with the present value, and keeps it for later changes if lasting. */
    synchronized void listen(Query query, ValueEventListener listener, boolean lasting) {
        if (lasting) {
            listenedQueries.add(query);
            lastingListeners.add(listener);
        }
        deliver(query, listener, read(data, query.path));
    }

    /** Drops the lasting listener kept for the query's path. */
    synchronized void unlisten(Query query, ValueEventListener listener) {
        for (int i = 0; i < listenedQueries.size(); i++) {
            if (lastingListeners.get(i) == listener && listenedQueries.get(i).path.equals(query.path)) {
                listenedQueries.remove(i);
                lastingListeners.remove(i);
                return;
            }
        }
    }

    private static void deliver(Query query, ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(query.database, query.path), value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
