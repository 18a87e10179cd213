/*
 * Shared static array of four preset Long durations, 0, 1, 5 and 10, in ascending order.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

public final class PresetDurations {
    @NotNull
    public static final Long[] presetDurations = {0L, 1L, 5L, 10L};
}
