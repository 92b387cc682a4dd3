/*
 * Stand-in for Query of Firebase Realtime Database (com.google.firebase:firebase-database), which
 * Maven Central does not serve: a path in the FirebaseDatabase stand-in's tree that value
 * listeners attach to.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    /** The keys from the root down to this node. */
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The node of this path. */
    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Called now with the present value, then on every change under this path. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.listen(this, listener, true);
        return listener;
    }

    /** Stops calling a listener that addValueEventListener added to this path. */
    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    /** Called once with the present value. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.listen(this, listener, false);
    }
}
