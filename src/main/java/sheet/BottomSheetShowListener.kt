package sheet

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.rhythm.bottomsheet.MainDialogFragment

/**
 * Opens the dialog's sheet fully expanded once shown, sized to its content when the dialog config
 * asks for it.
 */
class BottomSheetShowListener(
    private val fragment: MainDialogFragment,
    private val dialog: BottomSheetDialog,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val behavior = dialog.behavior
        behavior.isFitToContents = fragment.dialogConfig.isFitToContents
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
