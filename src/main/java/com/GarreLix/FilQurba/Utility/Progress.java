package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into "TEMP_DOWNLOADING_" + name inside the folder path, on OkHttp's own thread,
 * and reports progress through SendDataInterface. The caller renames the file once done is true.
 */
public class Progress {

    /**
     * bytesRead of contentLength so far; contentLength is always above 0. done is true once, after
     * the whole file is written.
     */
    public interface SendDataInterface {
        void sendData(long bytesRead, long contentLength, boolean done, int pos, String name, String url, Long meta);
    }

    private final String url;
    private final String path;
    private final String name;
    private final SendDataInterface sendDataInterface;
    private final int pos;
    private final Boolean checks;
    private final Long meta;

    public Progress(Context context, String url, String path, String name, SendDataInterface sendDataInterface,
                    int pos, Boolean checks, Long meta) {
        this.url = url;
        this.path = path;
        this.name = name;
        this.sendDataInterface = sendDataInterface;
        this.pos = pos;
        this.checks = checks;
        this.meta = meta;
    }

    /**
     * Returns at once; the download runs in the background, so this may be called on the main
     * thread.
     */
    public void run() {
        File folder = new File(path);
        File target = new File(folder, name);
        // A book already downloaded is reported as done without fetching it again.
        if (Boolean.TRUE.equals(checks) && target.exists()) {
            long length = Math.max(target.length(), 1);
            sendDataInterface.sendData(length, length, true, pos, name, url, meta);
            return;
        }
        folder.mkdirs();
        File temp = new File(folder, "TEMP_DOWNLOADING_" + name);

        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("Progress", "Download failed: " + name, e);
                temp.delete();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The size from the server, else the size known beforehand (meta).
                    long total = body.contentLength() > 0 ? body.contentLength() : (meta != null ? meta : 0);
                    long bytesRead = 0;
                    long lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            bytesRead += read;
                            // Reported only when the whole percent changes, to spare notifications.
                            if (total > 0 && bytesRead < total && bytesRead * 100 / total != lastPercent) {
                                lastPercent = bytesRead * 100 / total;
                                sendDataInterface.sendData(bytesRead, total, false, pos, name, url, meta);
                            }
                        }
                    }
                    long length = Math.max(bytesRead, 1);
                    sendDataInterface.sendData(length, length, true, pos, name, url, meta);
                } catch (IOException e) {
                    Log.e("Progress", "Download failed: " + name, e);
                    temp.delete();
                }
            }
        });
    }
}
