// Stands in for the maker's pulse library (not available): the window of time in which an MVI
// tracker measures; it holds the listener that is told when the window ends.
package tracking;

public final class TrackingWindow {

    /** Told when the tracking window ends. */
    public interface Listener {
        void onFinished();
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
