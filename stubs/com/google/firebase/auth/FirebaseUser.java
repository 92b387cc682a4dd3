/*
 * Stand-in for FirebaseUser of Firebase Auth (com.google.firebase:firebase-auth), which Maven
 * Central does not serve: the user that the FirebaseAuth stand-in signed in.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    /** Null for an anonymous user. */
    final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    /** Deletes the account, so its email and password no longer sign in, and signs it out. */
    @NonNull
    public Task<Void> delete() {
        FirebaseAuth.getInstance().delete(this);
        return Tasks.forResult(null);
    }
}
