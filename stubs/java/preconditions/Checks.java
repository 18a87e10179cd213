// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package preconditions;

/** State checks that fail with the given message. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with {@code message} unless {@code expression} holds. */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
