/*
 * Turns an ExoPlayer PlaybackException into an error report. It takes the reporter from the screen
 * and sends the message, a fixed event name and source, ERROR level, the throwable, and the
 * numeric error code with its name as string params.
 */
package onboarding.welcome2

import analytics.Analytics
import analytics.report
import app.ui2.takeMessage
import com.google.android.exoplayer2.PlaybackException

// The screen's playback error handler: logs the player error for the welcome onboarding screen.
class PlaybackErrorReporter internal constructor(
    private val receiver: WelcomeOnboardingScreen,
) : (PlaybackException) -> Unit {
    override fun invoke(error: PlaybackException) {
        val reporter = receiver.welcomeErrorReporter
        // takeMessage can return null, and the fixed fallback keeps the report message from being
        // empty.
        val message = error.takeMessage() ?: "Video playback error"
        val level = Analytics.AnalyticsLevel.ERROR
        val params = mapOf(
            "error_code" to error.errorCode.toString(),
            "error_code_name" to error.errorCodeName,
        )
        reporter.reporter.report(
            message,
            "simple_player_playback_error",
            "welcome_onboarding",
            level,
            throwable = error,
            params = params,
        )
    }
}
