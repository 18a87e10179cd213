/*
 * Static wrappers around framework graphics, text and window calls. Each one forwards its
 * arguments to a single platform method or constructor and returns that result unchanged, so
 * callers reach these APIs through one small method each.
 */
package app.player2;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.view.SurfaceControl;
import android.view.Window;

public final class ComposeRenderHelper {

    public static int getTextRunCursor(android.text.TextPaint paint, CharSequence text, int contextEnd, int position) {
        // The context runs from index 0 to contextEnd with isRtl false. The last argument is the
        // cursor option, 2 here against 0 in RenderNodeHelper, so the two helpers can return
        // different offsets for the same text.
        return paint.getTextRunCursor(text, 0, contextEnd, false, position, 2);
    }

    public static void setRenderNodeOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        BlendModeColorFilter filter = new BlendModeColorFilter(color, blendMode);
        return filter;
    }

    public static RenderNode createRenderNodeLayer() {
        // The name is only a label for the node and does not affect drawing.
        RenderNode node = new RenderNode("Compose");
        return node;
    }

    public static void enableNavigationBarContrastEnforced(Window window) {
        // Turns on the system's contrast protection behind the navigation bar for this window.
        window.setNavigationBarContrastEnforced(true);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
        return transaction;
    }
}
