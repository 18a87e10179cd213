package ui.blur;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;

/**
 * Static wrappers around RenderNode and PlaybackMetrics APIs.
 */
public final class RenderNodeHelper {

    /** Sets the render node's RenderEffect. */
    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        // Replaces any effect already on the node; null clears it.
        node.setRenderEffect(effect);
    }

    /** Set the network transfer duration on a PlaybackMetrics builder. */
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long duration) {
        // Duration is in milliseconds.
        builder.setNetworkTransferDurationMillis(duration);
    }
}
