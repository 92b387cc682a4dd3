/*
 * Stand-in for DatabaseException of Firebase Realtime Database (com.google.firebase:firebase-database),
 * which Maven Central does not serve: thrown for a value the tree cannot store.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
