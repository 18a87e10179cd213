/*
 * Routes each value delivered to this ResultCallback to one of three handlers, chosen by the kind
 * fixed at construction. Kind 0 treats the value as an EventError and shows a retry/cancel dialog
 * on an AuthByTrackActivity. Kind 1 treats it as a Boolean progress flag for a BaseDomikFragment.
 * Any other kind treats it as a DomikResult and finishes a DomikActivity with it. The target and
 * the value must match the kind, or the cast in the handler throws ClassCastException.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.content.Intent
import android.util.Log
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.TrackIdReporter
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.util.ResultCallback

class AuthByTrackEventCallback(
    val kind: Int,
    val target: Any,
) : ResultCallback<Any> {
    /**
     * The kind is read on every call, so an instance always uses the same handler; negative kinds
     * and kinds above 1 both reach handle2.
     */
    override fun onResult(t: Any) {
        when (kind) {
            0 -> handle0(t)
            1 -> handle1(t)
            else -> handle2(t)
        }
    }

    private fun handle0(t: Any) {
        val eventError = t as EventError
        val activity = target as com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity
        fun showError(eventError: EventError) {
            // The analytics event is reported before the dialog is built, so the track id, error
            // code and stack trace are recorded even if the dialog never shows.
            activity.reporter.report(
                AnalyticsEvents.AuthByTrackIdEvent.showError,
                Pair("track_id", TrackIdReporter.trackIdValue(activity.trackId)),
                Pair("message", eventError.errorCode),
                Pair("error", Log.getStackTraceString(eventError.exception))
            )
            AlertDialogBuilder(activity).apply {
                // The view model's authResult maps the error code to a string resource id, and
                // that id is resolved into the message text.
                message = activity.getString(activity.viewModel.authResult.getErrorMessageRes(eventError.errorCode))
                setPositiveButton(
                    R.string.passport_reg_try_again,
                    AuthorizeByTrackClickListener(activity)
                )
                negativeButtonText = activity.getText(R.string.passport_reg_cancel)
                // Cancel goes to AuthByTrackDialogClickListener with mode 0, while back or
                // outside-tap cancellation goes to AuthByTrackCancelListener set on the created
                // dialog.
                negativeButtonListener = AuthByTrackDialogClickListener(activity, 0)
            }.create().apply { setOnCancelListener(AuthByTrackCancelListener(activity)) }.show()
        }
        run { showError(eventError) }
    }

    private fun handle1(t: Any) {
        val progress = t as Boolean
        (target as BaseDomikFragment<*, *>).showProgress(progress)
    }

    private fun handle2(t: Any) {
        val domikResult = t as DomikResult
        val activity = target as DomikActivity
        // -1 is Activity.RESULT_OK, and the caller receives the DomikResult's bundle as the intent
        // extras.
        activity.setResult(-1, Intent().apply { putExtras(domikResult.toBundle()) })
        activity.finish()
    }
}
