package app.tasks2;

/**
 * Message helper for log lines and errors that put a number between two fixed texts.
 */
public final class SwitchHandler {

    private SwitchHandler() {
    }

    /**
     * Starts a message as prefix, value, suffix; the caller appends the rest.
     */
    public static StringBuilder buildPrefixed(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
