package lambdas

import com.yandex.passport.internal.interaction.GimapInteraction
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.social.gimap.GimapError
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import java.io.IOException

/**
 * The mail sign-in's submission (kind 6 of the shared task class app.tasks2.TaskRunnable, which
 * stays out of the build): an address of a mail service that has a sign-in of its own goes to
 * that service; any other is signed in by the view model with the track's server settings, and
 * the account goes to the interaction's listener. Failures become the interaction's error events.
 */
class GimapAccountCompletion(val target: GimapInteraction, val kind: Int, val payload: GimapTrack) : Runnable {

    override fun run() {
        val listener = target.gimapListener
        val outer = listener.outer
        try {
            val host = payload.email?.let { it.substring(it.indexOf("@") + 1) } ?: ""
            val mailProvider = MailProvider.fromHost(host)
            if (mailProvider != null) {
                outer.viewModel.onProviderFound(payload.email!!, mailProvider)
                return
            }
            listener.onSubmit(outer.getMasterAccount(payload), payload)
        } catch (e: IOException) {
            outer.analytics.reportError(EventError("network error", e))
            target.eventErrors.postValue(EventError("network error", e))
        } catch (e: Throwable) {
            // A failure named by a mail sign-in error code is reported as that error (incomplete
            // SMTP settings are not); it reaches the error event either way.
            val gimapError = GimapError.values().find { it.code == e.message }
            if (gimapError == GimapError.SMTP_INCOMPLETE_PARAMS) {
                // the screen asks for the missing settings
            } else if (gimapError != null) {
                outer.reportError(gimapError)
            } else {
                outer.analytics.reportError(EventError(GimapError.UNKNOWN_ERROR.code, e))
            }
            target.eventErrors.postValue(EventError((gimapError ?: GimapError.UNKNOWN_ERROR).code, e))
        }
        target.isLoading.postValue(false)
    }
}
