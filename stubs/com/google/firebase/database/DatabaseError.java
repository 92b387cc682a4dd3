/*
 * Stand-in for DatabaseError of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve. The in-memory tree has no access rules and no network, so
 * the stand-in never cancels a listener; the type is here for the listeners' onCancelled.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
