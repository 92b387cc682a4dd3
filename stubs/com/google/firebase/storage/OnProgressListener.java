/*
 * Stand-in for OnProgressListener of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: called by a StorageTask as bytes are copied.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public interface OnProgressListener<ProgressT> {

    void onProgress(@NonNull ProgressT snapshot);
}
