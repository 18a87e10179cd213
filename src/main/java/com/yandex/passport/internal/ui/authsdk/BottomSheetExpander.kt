/*
 * When the dialog is shown, switches the fragment's bottom sheet to the expanded state, so it
 * opens fully instead of stopping at its peek height. It reads the fragment's own dialog, not the
 * dialog passed in.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.passport.R

internal class BottomSheetExpander(val fragment: AuthSdkFragment2) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // If the fragment has no dialog, behavior stays null and nothing changes.
        val behavior = (fragment.dialog as BottomSheetDialog?)?.let {
            // !! throws if the sheet container view is missing.
            val bottomSheet: FrameLayout = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet)
        }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
