/*
 * Each method is a thin wrapper over one platform call available from API 29: render nodes, the
 * force-dark opt-out and tappable-element insets. createRenderNode gives its node the debug name
 * "bottomViewNode". disableClipToBounds lets that node draw outside its bounds.
 */
package app.view.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.View;
import android.view.WindowInsets;

public final class RenderNodeHelper {

    public static RenderNode createRenderNode() {
        return new RenderNode("bottomViewNode");
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void setClipToOutlineEnabled(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
