// Stands in for the maker's pulse library (not available): makes the uploaders of the metrics
// service; only the members the app calls.
package com.yandex.pulse;

import okhttp3.OkHttpClient;

/** Makes uploaders that post logs to {@link #b}, the metrics server's address, through one HTTP client. */
public class DefaultMetricsLogUploaderClient {
    private final OkHttpClient httpClient;
    /** The metrics server's upload address. */
    public final String b;

    public DefaultMetricsLogUploaderClient(OkHttpClient httpClient, String serverUrl) {
        this.httpClient = httpClient;
        this.b = serverUrl;
    }

    /** A new uploader posting to {@code serverUrl}; {@code onUploadComplete} gets each upload's status. */
    public MetricsLogUploader a(String serverUrl, MetricsLogUploader.UploadCompleteCallback onUploadComplete) {
        return new MetricsLogUploader(httpClient, serverUrl, onUploadComplete);
    }
}
