/*
 * Stand-in for DataSnapshot of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve: a copy of the value under a path of the FirebaseDatabase
 * stand-in's tree at the time of an event.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.List;

public class DataSnapshot {

    private final DatabaseReference reference;
    /** A map for a node with children, a leaf value, or null when nothing is stored. */
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    /** The stored value: a Map of child key to value, a String, Long, Double, Boolean, or null. */
    @Nullable
    public Object getValue() {
        return value;
    }

    /** The value as valueType; a value of another type is converted through Gson. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public boolean exists() {
        return value != null;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(reference.child(path), FirebaseDatabase.read(value, FirebaseDatabase.keys(path)));
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    /** The last key of the path, or null at the root. */
    @Nullable
    public String getKey() {
        List<String> path = reference.path;
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public DatabaseReference getRef() {
        return reference;
    }
}
