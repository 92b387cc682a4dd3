/*
 * Stand-in for FirebaseStorage of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * which Maven Central does not serve. Objects are the files under the folder named by the system
 * property "filqurba.storage.dir" (default: "filqurba-storage" in java.io.tmpdir), folders are
 * the prefixes. Download URLs are http URLs on the loopback address, served from that folder by a
 * small server started at the first one (port: system property "filqurba.storage.port", default
 * 0, any free port), so Glide, DownloadManager and HTTP clients can all fetch them.
 */
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static ServerSocket server;

    private FirebaseStorage() {
    }

    @NonNull
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The object named by the path of a download URL (or of a gs:// URL). */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String fullUrl) {
        return getReference().child(Uri.parse(fullUrl).getPath());
    }

    static File root() {
        File standard = new File(System.getProperty("java.io.tmpdir"), "filqurba-storage");
        return new File(System.getProperty("filqurba.storage.dir", standard.getPath()));
    }

    /** The port of the download server, which is started on the first call. */
    static synchronized int port() throws IOException {
        if (server == null) {
            server = new ServerSocket(Integer.getInteger("filqurba.storage.port", 0), 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        daemon(() -> serve(socket));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return server.getLocalPort();
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "storage-download-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers one GET with the file at the request's path under the root, or 404. */
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = reader.readLine().split(" ");
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // The headers are not needed.
            }
            File file = new File(root(), URI.create(request[1]).getPath());
            OutputStream out = s.getOutputStream();
            if (!file.isFile() || !file.getCanonicalPath().startsWith(root().getCanonicalPath() + File.separator)) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + file.length() + "\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            Files.copy(file.toPath(), out);
            out.flush();
        } catch (Exception e) {
            // A broken request or connection only ends that connection.
        }
    }
}
