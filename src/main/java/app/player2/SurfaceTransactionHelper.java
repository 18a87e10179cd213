/*
 * Static wrappers that clear a RenderNode's overlapping-rendering flag and queue a buffer-size
 * change on a surface transaction.
 */
package app.player2;

import android.graphics.RenderNode;
import android.view.SurfaceControl;

public final class SurfaceTransactionHelper {

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static SurfaceControl.Transaction setBufferSize(SurfaceControl.Transaction source, SurfaceControl control) {
        // Queues a zero-by-zero buffer size for the control. Nothing takes effect until the
        // transaction is applied.
        SurfaceControl.Transaction transaction = source.setBufferSize(control, 0, 0);
        return transaction;
    }
}
