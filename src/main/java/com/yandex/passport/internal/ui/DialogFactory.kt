package com.yandex.passport.internal.ui

import android.content.Context
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/**
 * Dialogs the login screens share; the progress dialog is a bare spinner that back cannot dismiss.
 */
object DialogFactory {

    @JvmStatic
    fun createProgressDialog(context: Context): AppCompatDialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(context))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
