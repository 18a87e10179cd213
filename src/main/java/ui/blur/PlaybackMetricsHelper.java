package ui.blur;

import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Static wrappers around PlaybackMetrics and WindowInsets APIs.
 */
public final class PlaybackMetricsHelper {

    /** Sets the player version on the builder. */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // The version string is fixed here, not read from the player.
        return builder.setPlayerVersion("2.18.4");
    }

    /** Returns the top-left rounded corner of the insets. */
    public static RoundedCorner getFirstRoundedCorner(WindowInsets insets) {
        // Index 0 is RoundedCorner.POSITION_TOP_LEFT; the result may be null where the display
        // reports no corner.
        return insets.getRoundedCorner(0);
    }
}
