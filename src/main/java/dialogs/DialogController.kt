package dialogs

import androidx.appcompat.app.AlertDialog

/** Keeps a built dialog so it can be shown again each time it is needed. */
class DialogController(val dialog: AlertDialog) {
    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
