/*
 * Stand-in for FileDownloadTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: the Task of StorageReference.getFile.
 */
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    /** How far a download got. */
    public static class TaskSnapshot extends SnapshotBase {

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            super(bytesTransferred, totalByteCount);
        }
    }
}
