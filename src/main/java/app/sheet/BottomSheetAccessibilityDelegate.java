/*
 * Adds a dismiss accessibility action to a bottom sheet dialog's view while the dialog is
 * cancelable. When that action is performed, it cancels the dialog. Any other action goes to the
 * wrapped behaviour in the superclass.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

public final class BottomSheetAccessibilityDelegate extends compat.AccessibilityDelegateWrapper {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(
            com.google.android.material.bottomsheet.BottomSheetDialog dialog
    ) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeNodeInfo(View view, @NonNull accessibility.NodeInfoWrapper nodeInfo) {

        // The original delegate fills in the node first; the dismiss action and flag are then
        // added on top of that base info.
        View.AccessibilityDelegate accessibilityDelegate = originalDelegate;

        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(
                view,
                accessibilityNodeInfo
        );

        if (this.dialog.cancelable) {

            // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
            nodeInfo.addAction(1048576);
            accessibilityNodeInfo.setDismissable(true);

        } else {
            // With a non-cancelable dialog, no dismiss action is offered and the node is marked as
            // not dismissable.
            accessibilityNodeInfo.setDismissable(false);
        }
    }

    @Override
    public final boolean performAction(View view, int i, Bundle bundle) {

        // The dismiss request is honoured only while the dialog is still cancelable, since that
        // can change after the node info was built.
        if (
                i == 1048576 &&
                this.dialog.cancelable
        ) {

            this.dialog.cancel();
            return true;
        }

        // Every other action, and a dismiss on a non-cancelable dialog, falls through to the
        // superclass.
        return super.performAction(
                view,
                i,
                bundle
        );
    }
}
