/*
 * Stand-in for StorageTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: the base of UploadTask and FileDownloadTask. It is a
 * play-services-tasks Task that hands on the Task of a TaskCompletionSource, plus progress
 * listeners, called on the main thread after each block copied.
 */
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT> extends Task<ResultT> {

    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private final Task<ResultT> task = source.getTask();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();

    /** The subclass's snapshot for a number of bytes copied out of a total. */
    abstract ResultT snapshot(long bytesTransferred, long totalByteCount);

    /** Copies in to target block by block, reporting progress, then succeeds with the last count. */
    void copy(InputStream in, File target, long totalByteCount) {
        // The whole transfer runs here on the caller's thread, so the task has already succeeded
        // or failed by the time putFile or getFile returns it. Firebase's StorageTask instead
        // transfers in the background.
        File folder = target.getAbsoluteFile().getParentFile();
        folder.mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] block = new byte[64 * 1024];
            long copied = 0;
            for (int n = input.read(block); n > 0; n = input.read(block)) {
                out.write(block, 0, n);
                copied += n;
                ResultT progress = snapshot(copied, totalByteCount);
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (OnProgressListener<? super ResultT> listener : progressListeners) {
                        listener.onProgress(progress);
                    }
                });
            }
            source.setResult(snapshot(copied, totalByteCount));
        } catch (IOException e) {
            fail(e);
        }
    }

    void fail(Exception e) {
        source.setException(e);
    }

    @NonNull
    public StorageTask<ResultT> addOnProgressListener(@NonNull OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnCompleteListener(@NonNull OnCompleteListener<ResultT> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @NonNull
    @Override
    public <ContinuationResultT> Task<ContinuationResultT> continueWithTask(
            @NonNull Continuation<ResultT, Task<ContinuationResultT>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public ResultT getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        // Always false in this stub, since nothing here can cancel the task. Firebase's
        // StorageTask can be canceled through cancel().
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    /** How far a transfer got: the part that UploadTask's and FileDownloadTask's snapshots share. */
    public static class SnapshotBase {

        private final long bytesTransferred;
        private final long totalByteCount;

        SnapshotBase(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /** The size of the transfer, or -1 when its source does not tell it. */
        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
