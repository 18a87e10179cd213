/*
 * Routes a dialog button press to one of two screens, chosen by the type passed at construction;
 * which button was pressed is ignored.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel

// type selects which screen this listener serves
internal class AuthByTrackDialogClickListener(
    val target: AppCompatActivity,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 expects an AuthByTrackActivity and cancels it; every other value expects a
        // DeleteForeverActivity, and a target of the wrong class throws ClassCastException.
        when (type) {
            0 -> {
                val activity = target as AuthByTrackActivity
                activity.reporter.reportCancelled(activity.trackId)
                activity.finish()
            }
            else -> {
                val model = (target as DeleteForeverActivity).viewModel
                model.wish(DeleteForeverModel.DeleteForeverEvent.DeleteForeverConfirmed)
            }
        }
    }
}
