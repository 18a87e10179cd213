// Stands in for the maker's pulse library (not available): the window in which a tracker measures,
// with the members the app's tracker listeners call; its end tells the listener.
package tracking;

public final class TrackingWindow {

    public interface Listener {
        void onFinished();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Ends the window: the listener, if any, is told. */
    public void finish() {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
