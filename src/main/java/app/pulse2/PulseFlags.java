/*
 * An immutable pair of enabled and visible flags passed to PulseTimerListener.onUpdate.
 */
package app.pulse2;

public final class PulseFlags {

    public final boolean enabled;
    public final boolean visible;

    public PulseFlags(
            boolean enabled,
            boolean visible
    ) {

        this.enabled = enabled;
        this.visible = visible;
    }
}
