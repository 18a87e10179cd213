/*
 * Handles cancellation of a dialog shown by AuthByTrackActivity by reporting the cancel for its
 * track id and closing the activity.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.content.DialogInterface

internal class AuthByTrackCancelListener(val activity: AuthByTrackActivity) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.reporter.reportCancelled(activity.trackId)
        activity.finish()
    }
}
