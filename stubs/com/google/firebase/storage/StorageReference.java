/*
 * Stand-in for StorageReference of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve: an object or folder path under the FirebaseStorage
 * stand-in's folder. Uploads and downloads run at once on the calling thread; the Tasks hand
 * their results to listeners on the main thread.
 */
package com.google.firebase.storage;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {

    /** The keys from the root, joined by '/', with no leading or trailing '/'; "" for the root. */
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference at pathString below this one; extra '/' are ignored. */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                joined.append(joined.length() > 0 ? "/" : "").append(key);
            }
        }
        return new StorageReference(joined.toString());
    }

    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.root().getName() + "/" + path;
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }

    private FileNotFoundException notFound() {
        return new FileNotFoundException("Object does not exist at location " + getPath());
    }

    /** An http URL on the loopback address that serves this object. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(notFound());
        }
        try {
            Uri.Builder url = new Uri.Builder().scheme("http").encodedAuthority("127.0.0.1:" + FirebaseStorage.port());
            for (String key : path.split("/")) {
                url.appendPath(key);
            }
            return Tasks.forResult(url.build());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public Task<StorageMetadata> getMetadata() {
        File file = file();
        return file.isFile() ? Tasks.forResult(new StorageMetadata(file.length())) : Tasks.forException(notFound());
    }

    /** The objects (items) and the folders (prefixes) right under this folder, by name. */
    @NonNull
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        List<StorageReference> prefixes = new ArrayList<>();
        File[] files = file().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                (file.isDirectory() ? prefixes : items).add(child(file.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items, prefixes));
    }

    @NonNull
    public Task<Void> delete() {
        return file().isFile() && file().delete() ? Tasks.forResult(null) : Tasks.forException(notFound());
    }

    /**
     * Stores the file or content at uri as this object. A content uri is read through the
     * default FirebaseApp's context.
     */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        UploadTask task = new UploadTask();
        try {
            if ("file".equals(uri.getScheme())) {
                File source = new File(uri.getPath());
                task.copy(new FileInputStream(source), file(), source.length());
            } else {
                AssetFileDescriptor source = FirebaseApp.getInstance().getApplicationContext()
                        .getContentResolver().openAssetFileDescriptor(uri, "r");
                task.copy(source.createInputStream(), file(), source.getLength());
            }
        } catch (Exception e) {
            task.fail(e);
        }
        return task;
    }

    /** Copies this object into destinationFile. */
    @NonNull
    public FileDownloadTask getFile(@NonNull File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        File source = file();
        try {
            if (!source.isFile()) {
                throw notFound();
            }
            task.copy(new FileInputStream(source), destinationFile, source.length());
        } catch (Exception e) {
            task.fail(e);
        }
        return task;
    }
}
