/*
 * Serves as the negative-button listener of the account deletion dialog: it only casts the dialog
 * and posts nothing, so no deletion happens.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val dialog = dialogInterface as AlertDialog
    }
}
