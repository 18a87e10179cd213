package ui.blur;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Static wrappers around WindowInsets and TrackChangeEvent APIs.
 */
public final class WindowInsetsHelper {

    /** Returns the top-right rounded corner of the insets. */
    public static RoundedCorner getSecondRoundedCorner(WindowInsets insets) {
        // Index 1 is RoundedCorner.POSITION_TOP_RIGHT; may be null like the other corner lookup.
        return insets.getRoundedCorner(1);
    }

    /** Sets the track state on TrackChangeEvent.Builder to on. */
    public static void markTrackActive(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON.
        builder.setTrackState(1);
    }
}
