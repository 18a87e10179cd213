// Stands in for the maker's pulse library (not available): the metrics service as the app's merged
// callbacks see it; only the members they call.
package com.yandex.pulse;

/**
 * The metrics service: a {@link #ticker} that schedules the next report, an {@link #uploader} that
 * sends the staged logs, and the histogram {@link #registry} it records into, under
 * {@link #histogramPrefix} and, for a library's histograms, {@link #libraryName}.
 */
public abstract class PulseService {
    /** Set once the first start has initialised the service. */
    public boolean started;
    public Ticker ticker;
    public Uploader uploader;
    public Registry registry;
    /** Null for the application's own histograms. */
    public String libraryName;
    public String histogramPrefix;

    /** Loads the saved state and prepares the logs; run on the first start. */
    public abstract void initialize();

    public interface Ticker {
        void stop();

        void schedule();
    }

    public interface Uploader {
        UploadState getState();

        /** Sends whatever logs are staged. */
        void flush();
    }

    public interface UploadState {
        boolean isPending();
    }

    /** Where recorded histograms go; {@link #sink} is the store of the current report. */
    public static class Registry {
        public Object sink;
    }
}
