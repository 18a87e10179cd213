package app.tracking;

/**
 * Volume source with a required getVolume and optional start and release hooks that default to
 * no-ops.
 */
public interface PlayerVolume {
    float getVolume();

    default void release() {
    }

    default void start() {
    }
}
