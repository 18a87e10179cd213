package app.swipe;

/**
 * Declares one no-argument execute method for a callback.
 */
public interface ActionListener {
    void execute();
}
