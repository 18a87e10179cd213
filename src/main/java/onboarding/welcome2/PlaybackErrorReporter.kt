package onboarding.welcome2

import app.analytics.AnalyticsLogger
import app.ui2.readableMessage
import kotlin.jvm.internal.FunctionReferenceImpl
import r5.i0_2

// Reference to the screen's playback error handler: logs the player error for the welcome onboarding screen.
class PlaybackErrorReporter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity, receiver, ownerClass, name, signature, flags
), (i0_2) -> Unit {
    /**
     * receiver must be the WelcomeOnboardingScreen this reference was bound to, or the cast fails.
     */
    override fun invoke(p0: i0_2) {
        val reporter = (receiver as WelcomeOnboardingScreen).welcomeErrorReporter
        // Falls back to a fixed message when no readable message comes from the error.
        val message = readableMessage(p0) ?: "Video playback error"
        val level = AnalyticsLogger.Level.ERROR
        val params = mapOf(
            "error_code" to p0.b.toString(),
            "error_code_name" to p0.a(),
        )
        // The error itself is passed as the throwable, with its code and code name added as extra
        // parameters.
        reporter.logger.logError(
            message,
            "simple_player_playback_error",
            "welcome_onboarding",
            level,
            throwable = p0,
            params = params,
        )
    }
}
