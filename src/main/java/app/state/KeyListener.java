package app.state;

/**
 * Callback invoked on each key event the owner dispatches.
 */
public interface KeyListener {
    void onKey();
}
