/*
 * Starts authorization by the activity's track id when any button of the dialog is pressed,
 * ignoring which one.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.content.DialogInterface

internal class AuthorizeByTrackClickListener (val activity : AuthByTrackActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.authorizeByTrackId(activity.trackId)
    }
}
