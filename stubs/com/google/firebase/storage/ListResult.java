/*
 * Stand-in for ListResult of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: what StorageReference.listAll found in a folder.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResult {

    private final List<StorageReference> items;
    private final List<StorageReference> prefixes;

    ListResult(List<StorageReference> items, List<StorageReference> prefixes) {
        this.items = items;
        this.prefixes = prefixes;
    }

    /** The objects in the folder. */
    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }

    /** The folders in the folder. */
    @NonNull
    public List<StorageReference> getPrefixes() {
        return prefixes;
    }
}
