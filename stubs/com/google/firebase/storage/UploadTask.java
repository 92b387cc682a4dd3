/*
 * Stand-in for UploadTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: the Task of StorageReference.putFile.
 */
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask() {
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    /** How far an upload got. */
    public static class TaskSnapshot extends SnapshotBase {

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            super(bytesTransferred, totalByteCount);
        }
    }
}
