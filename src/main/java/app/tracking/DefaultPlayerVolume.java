/*
 * PlayerVolume that always reports full volume, 1.0, and keeps the interface's no-op start and
 * release.
 */
package app.tracking;

public final class DefaultPlayerVolume implements PlayerVolume {
    @Override
    public final float getVolume() {
        return 1.0f;
    }
}
