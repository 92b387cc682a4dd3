/*
 * Stand-in for StorageMetadata of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: what StorageReference.getMetadata tells of an object.
 */
package com.google.firebase.storage;

public class StorageMetadata {

    private final long sizeBytes;

    StorageMetadata(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
