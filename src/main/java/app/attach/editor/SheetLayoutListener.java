/*
 * Restores the state stored as restoredState in the callback's behavior onto the bottom sheet
 * whenever the observed view's height changes during layout.
 */
package app.attach.editor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.attachments.common.ModalBottomSheetBehavior;

public final class SheetLayoutListener implements View.OnLayoutChangeListener {

    public final ModalBottomSheetBehavior.SheetCallback behaviorHolder;
    public final View sheetView;

    public SheetLayoutListener(ModalBottomSheetBehavior.SheetCallback behaviorHolder, View sheetView) {
        this.behaviorHolder = behaviorHolder;
        this.sheetView = sheetView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ModalBottomSheetBehavior.SheetCallback callback = behaviorHolder;
        // Only height matters: moving from top 0 and bottom 800 to top 100 and bottom 900 keeps
        // 800 and does nothing, while bottom 800 to 600 triggers setState.
        int oldHeight = oldBottom - oldTop;
        int newHeight = bottom - top;
        // Re-apply the stored sheet state whenever the height changes
        if (oldHeight != newHeight) {
            // BottomSheetBehavior.from throws IllegalArgumentException unless sheetView sits in a
            // CoordinatorLayout with a BottomSheetBehavior attached.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheetView);
            int restoredState = callback.behavior.restoredState;
            behavior.setState(restoredState);
        }
    }
}
