/*
 * Stand-in for AuthResult of Firebase Auth (com.google.firebase:firebase-auth), which Maven
 * Central does not serve: the result type of a sign-in Task. The code reads the user from
 * FirebaseAuth.getCurrentUser, so it has no members.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
