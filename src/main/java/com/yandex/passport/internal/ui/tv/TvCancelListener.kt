package com.yandex.passport.internal.ui.tv

import android.app.Activity
import android.content.DialogInterface

/**
 * Dismissing the TV sign-in error dialog counts as a cancel: the screen closes as cancelled.
 */
internal class TvCancelListener(private val fragment: TvAuthFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val activity = fragment.requireActivity()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
