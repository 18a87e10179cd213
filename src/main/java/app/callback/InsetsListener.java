/*
 * Applies the bottom system inset to the editor's layout each time insets are dispatched. It
 * stores the inset on the EditorBrick and raises the send button by a resource margin plus the
 * inset. Then, depending on isSingleMode(), it either resizes the detail CropController's
 * container and, once ready, its crop bounds, or refreshes the CropBrick's margins. The insets are
 * returned unchanged.
 */
package app.callback;

import android.view.View;
import android.view.ViewGroup;

import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.crop.CropController;

import insets.ViewInsets;

public final class InsetsListener implements insets.InsetsListener {
    public final EditorBrick editor;

    public InsetsListener(EditorBrick editor) {
        this.editor = editor;
    }

    // Keeps the send button and the crop area above the bottom system inset.
    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets insets) {
        EditorBrick base = editor;

        base.setBottomInset(insets.bottomInset());

        View sendButton = ((EditorBrick.ViewHolder) base.views()).sendButton;
        ViewGroup.MarginLayoutParams sendLayout = (ViewGroup.MarginLayoutParams) sendButton.getLayoutParams();
        int marginF = sendButton.getContext().getResources().getDimensionPixelSize(2131165283);
        // Read back from the brick after storing it, so every step below uses the brick's stored
        // value.
        int inset = base.getBottomInset();
        // Example: a 16 px resource margin with a 48 px inset gives a 64 px bottom margin.
        sendLayout.bottomMargin = marginF + inset;

        if (base.isSingleMode()) {
            CropController cropControllerCct = base.getDetailController();
            cropControllerCct.bottomInset = inset;
            ((ViewGroup.MarginLayoutParams) ((CropController.CropViewHolder) cropControllerCct.views()).container.getLayoutParams()).height = cropControllerCct.view()
                    .getResources().getDimensionPixelSize(2131165267) + cropControllerCct.bottomInset;

            // Bounds depend on the image view's measured width and height, so they are recomputed
            // only once the controller is ready. Before that only the container height changes.
            if (cropControllerCct.ready) {
                float leftF = cropControllerCct.view().getResources().getDimensionPixelSize(2131165269);
                float topF = cropControllerCct.view().getResources().getDimensionPixelSize(2131165270);
                float bottomF = cropControllerCct.view().getResources().getDimensionPixelSize(2131165268);
                CropController.CropViewHolder holder = (CropController.CropViewHolder) cropControllerCct.views();
                // The left margin is also subtracted on the right, so the horizontal margins are
                // equal.
                float rightEdge = ((CropController.CropViewHolder) cropControllerCct.views()).imageView.getWidth() - leftF;
                // Example: with a 1080x1920 image view, margins left 32 and bottom 40, and inset
                // 48, the bounds run to x 1048 and y 1832.
                float bottomEdge = ((CropController.CropViewHolder) cropControllerCct.views()).imageView.getHeight() - bottomF - cropControllerCct.bottomInset;
                holder.cropArea.setBoundsRect(leftF, topF, rightEdge, bottomEdge);
                cropControllerCct.animateIntoBounds();
            }
        } else {
            // The CropBrick takes the inset and recomputes its margins at once.
            CropBrick bottomCrop = base.getCropController();
            bottomCrop.bottomInset = inset;
            bottomCrop.applyCropLayout();
        }
        return insets;
    }
}
