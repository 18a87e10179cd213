/*
 * Click handler that cancels a bottom sheet dialog when it is cancelable, showing, and set to
 * cancel on outside touch. The outside-touch setting comes from the theme the first time it is
 * needed.
 */
package app.sheet;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // Clicks on a hidden or non-cancelable dialog are ignored.
        if (this.dialog.cancelable && this.dialog.isShowing()) {

            // read windowCloseOnTouchOutside from the theme only once
            if (!this.dialog.canceledOnTouchOutsideSet) {

                TypedArray obtainStyledAttributes = this.dialog.getContext().obtainStyledAttributes(new int[] {
                        android.R.attr.windowCloseOnTouchOutside
                });
                // Defaults to true when the theme does not set the attribute.
                this.dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(
                        0,
                        true
                );

                // The TypedArray must be recycled after use.
                obtainStyledAttributes.recycle();
                // Setting this flag makes later clicks reuse the cached value instead of reading
                // the theme again.
                this.dialog.canceledOnTouchOutsideSet = true;
            }

            if (this.dialog.canceledOnTouchOutside) {
                this.dialog.cancel();
            }
        }
    }
}
