// Stands in for the maker's pulse library (not available): sends one gzipped metrics log to the
// metrics server with OkHttp and reports the HTTP status; only the members the app calls.
package com.yandex.pulse;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts each log to {@link #serverUrl}; {@link #onUploadComplete} gets the status, or -1 on a network
 * error, on the main thread, where the upload step runs.
 */
public final class MetricsLogUploader {

    /** Gets the HTTP status of a finished upload. */
    public interface UploadCompleteCallback {
        void onUploadComplete(int responseCode);
    }

    private static final MediaType MIME_TYPE = MediaType.parse("application/vnd.chrome.uma");

    private final OkHttpClient httpClient;
    private final String serverUrl;
    private final UploadCompleteCallback onUploadComplete;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MetricsLogUploader(OkHttpClient httpClient, String serverUrl, UploadCompleteCallback onUploadComplete) {
        this.httpClient = httpClient;
        this.serverUrl = serverUrl;
        this.onUploadComplete = onUploadComplete;
    }

    /** Sends {@code compressedLogData}, tagged with the hex SHA-1 {@code logHash} of the raw log. */
    public void onPayload(String logHash, byte[] compressedLogData) {
        Request request = new Request.Builder()
                .url(serverUrl)
                .header("X-Chrome-UMA-Log-SHA1", logHash)
                .header("Content-Encoding", "gzip")
                .post(RequestBody.create(MIME_TYPE, compressedLogData))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onUploadComplete.onUploadComplete(-1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                mainHandler.post(() -> onUploadComplete.onUploadComplete(code));
            }
        });
    }
}
