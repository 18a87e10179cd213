/*
 * Static helpers that construct framework objects with no state of their own: named RenderNode
 * instances for a bottom blur and a graphics layer, a WindowInsets.Builder seeded from existing
 * insets, and setting the allowed capture policy on an AudioAttributes builder.
 */
package app.crop;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class NodeFactory {

    public static RenderNode newBottomBlurNode() {
        return new RenderNode("bottomBlurNode");
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static RenderNode newGraphicsLayerNode() {
        return new RenderNode("graphicsLayer");
    }
}
