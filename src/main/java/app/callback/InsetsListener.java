package app.callback;

import android.view.View;
import android.view.ViewGroup;

import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.crop.c_2;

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

        base.P = insets.bottomInset();

        View sendButton = ((EditorBrick.ViewHolder) base.views()).sendButton;
        ViewGroup.MarginLayoutParams sendLayout = (ViewGroup.MarginLayoutParams) sendButton.getLayoutParams();
        int marginF = sendButton.getContext().getResources().getDimensionPixelSize(2131165283);
        int inset = base.P;
        // For example, a 16 px margin and 48 px inset give 64 px.
        sendLayout.bottomMargin = marginF + inset;

        // D selects which crop controller receives the inset; the other one keeps its previous
        // value.
        if (base.D) {
            c_2 cropControllerCct = base.k;
            cropControllerCct.y = inset;
            ((ViewGroup.MarginLayoutParams) ((c_2.a_2) cropControllerCct.getHolder()).d.getLayoutParams()).height = cropControllerCct.getView()
                    .getResources().getDimensionPixelSize(2131165267) + cropControllerCct.y;

            // Bounds are recomputed only when z is set; they depend on the view size, which must
            // already be measured.
            if (cropControllerCct.z) {
                float leftF = cropControllerCct.getView().getResources().getDimensionPixelSize(2131165269);
                float topF = cropControllerCct.getView().getResources().getDimensionPixelSize(2131165270);
                float bottomF = cropControllerCct.getView().getResources().getDimensionPixelSize(2131165268);
                c_2.a_2 holder = (c_2.a_2) cropControllerCct.getHolder();
                float rightEdge = ((c_2.a_2) cropControllerCct.getHolder()).a.getWidth() - leftF;
                float bottomEdge = ((c_2.a_2) cropControllerCct.getHolder()).a.getHeight() - bottomF - cropControllerCct.y;
                holder.b.e(leftF, topF, rightEdge, bottomEdge);
                cropControllerCct.m();
            }
        } else {
            CropBrick bottomCrop = base.j;
            bottomCrop.bottomInset = inset;
            bottomCrop.applyCropLayout();
        }
        // Insets are returned unchanged so other listeners still see them.
        return insets;
    }
}
