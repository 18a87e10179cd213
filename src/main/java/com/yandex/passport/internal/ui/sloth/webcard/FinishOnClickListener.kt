/*
 * Closes the owning web card activity when a dialog button is pressed, without checking which
 * button it was.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class FinishOnClickListener(
    private val activity: WebCardSlothActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (dialog as AlertDialog)
        activity.finish()
    }
}
