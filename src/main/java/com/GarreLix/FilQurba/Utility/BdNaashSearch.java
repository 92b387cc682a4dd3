/*
 * Asks a remote search service whether a brand is boycotted and reports one of three status
 * strings to a callback. checkBrandStatus posts the brand as a form, enqueues the request on
 * OkHttp's background threads, and parses the JSON reply. Every result produced after the request
 * is sent is posted through the main looper, so the callback may touch views. The single
 * OkHttpClient is the only state shared between calls.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class BdNaashSearch {
    private static final String TAG = "BdNaashChecker";
    /**
     * One client per instance, reused for every check so that connections and threads are pooled.
     */
    private final OkHttpClient client = new OkHttpClient();

    public interface BrandCheckCallback {
        void onResult(String result); // "BOYCOTTED", "NOT_BOYCOTTED", or "ERROR"
    }

    /**
     * With a null context or callback nothing is sent; a non-null callback then gets ERROR
     * synchronously on the calling thread.
     */
    public void checkBrandStatus(Context context, String brand, BrandCheckCallback callback) {
        if (context == null || callback == null) {
            Log.w(TAG, "Context or callback is null. Cannot proceed.");
            if (callback != null) callback.onResult("ERROR");
            return;
        }
        // The brand is sent under many common search field names at once, so the server finds it
        // under whichever name it reads.
        FormBody formBody = new FormBody.Builder()
                .add("search", brand)
                .add("q", brand)
                .add("query", brand)
                .add("keyword", brand)
                .add("keywords", brand)
                .add("Keyword", brand)
                .add("Keywords", brand)
                .add("term", brand)
                .add("type", "Keyword")
                .add("Type", "Keyword")
                .add("txtSearch", brand)
                .add("s", brand)
                .build();
        // A system property can override the default search endpoint; the browser-like and AJAX
        // headers go with every request.
        Request request = new Request.Builder()
                .url(System.getProperty("filqurba.bdnaash.url", "https://bdnaash.com/search "))
                .post(formBody)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36")
                .header("X-Requested-With", "XMLHttpRequest")
                .header("Referer", "https://bdnaash.com/ ")
                .build();
        Log.d(TAG, "Sending search request for: " + brand);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Network error: " + e.getMessage());
                runOnUiThread(context, () -> callback.onResult("ERROR"));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the response to free the connection and then reports
                // ERROR.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Request failed with code: " + response.code());
                    response.close();
                    runOnUiThread(context, () -> callback.onResult("ERROR"));
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so the success path needs no
                    // explicit close.
                    String json = response.body().string();
                    Log.d(TAG, "Raw response: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String statusClass = jsonObject.getString("statusClass");
                    // Only a statusClass of exactly b-red counts as boycotted and any other value
                    // reports NOT_BOYCOTTED; a missing statusClass or post_data key, or a body
                    // that is not JSON, throws and is reported as ERROR by the catch.
                    if (statusClass.equals("b-red")) {
                        String msg = "This brand is boycotted. (" + jsonObject.getString("post_data") + ")";
                        Log.i(TAG, msg);
                        runOnUiThread(context, () -> callback.onResult("BOYCOTTED"));
                    } else {
                        String msg = "Brand not boycotted. (" + jsonObject.getString("post_data") + ")";
                        Log.i(TAG, msg);
                        runOnUiThread(context, () -> callback.onResult("NOT_BOYCOTTED"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing response: " + e.getMessage());
                    runOnUiThread(context, () -> callback.onResult("ERROR"));
                }
            }
        });
    }

    private void runOnUiThread(Context context, String message, int duration) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, message, duration).show()
        );
    }

    /**
     * Posts to the main thread's looper no matter which OkHttp thread calls it.
     */
    private void runOnUiThread(Context context, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
