/*
 * Finishes the activity on any dialog click without setting a result; the cast throws for a null
 * or non-AlertDialog dialog.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class FatalErrorDismissListener(
    private val activity: AuthSdkSlothActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog as AlertDialog
        activity.finish()
    }
}
