/*
 * Stand-in for ValueEventListener of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve: what the FirebaseDatabase stand-in calls with a path's value.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
