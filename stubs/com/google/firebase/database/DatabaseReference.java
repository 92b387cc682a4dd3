/*
 * Stand-in for DatabaseReference of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve: a node of the FirebaseDatabase stand-in's tree.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The node at pathString below this one; pathString may hold several keys split by '/'. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.keys(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Replaces this node's value: a String, Boolean, number or Map of these; null removes it.
     * Integers are stored as Long and other numbers as Double.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        database.write(this, value);
        return Tasks.forResult(null);
    }
}
