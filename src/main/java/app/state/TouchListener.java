package app.state;

/**
 * Callback invoked on each touch event the owner dispatches.
 */
public interface TouchListener {
    void onTouch();
}
