/*
 * Static wrappers that reset a RenderNode's pivot and set system window insets on a WindowInsets
 * builder.
 */
package app.player2;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class PivotInsetsHelper {

    public static void resetRenderNodePivot(RenderNode node) {
        node.resetPivot();
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
