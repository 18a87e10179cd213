package visibility;

/**
 * A view that tells listeners when it becomes visible to the user or stops being so.
 */
public interface AttachCallbacks {
    boolean isVisibleToUser();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onVisibilityChanged(boolean visible);
    }
}
