/*
 * Stand-in for FirebaseAuth of Firebase Auth (com.google.firebase:firebase-auth), which Maven
 * Central does not serve. Signs in on this device only: email and password are checked against
 * the accounts named by the system property "filqurba.auth.accounts"
 * ("email:password,email2:password2", read on first use) and those added with register;
 * anonymous sign-in makes a new user. Results come as play-services-tasks Tasks.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Email to password of every account that may sign in. */
    private final Map<String, String> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        for (String entry : System.getProperty("filqurba.auth.accounts", "").split(",")) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                accounts.put(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim());
            }
        }
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Adds an account that signInWithEmailAndPassword then accepts. Not in the real API: a run
     * registers its accounts here (or through the property) since there is no console.
     */
    public static void register(@NonNull String email, @NonNull String password) {
        synchronized (INSTANCE) {
            INSTANCE.accounts.put(email, password);
        }
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Accepts only a known email with its password. The uid is the same at every sign-in. */
    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!password.equals(accounts.get(email))) {
            return Tasks.forException(new FirebaseException("The email address or the password is wrong."));
        }
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString(), email);
        return Tasks.forResult(new AuthResult() { });
    }

    /** Every call signs in a new user with a random uid. */
    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString(), null);
        return Tasks.forResult(new AuthResult() { });
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Drops the user's account, if it has one, and signs it out if it is the current user. */
    synchronized void delete(FirebaseUser user) {
        if (user.email != null) {
            accounts.remove(user.email);
        }
        if (currentUser == user) {
            currentUser = null;
        }
    }
}
