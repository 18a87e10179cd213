package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.ProgressBar

/** A countdown that holds an ad's close button and shows it once the countdown has run out. */
internal interface CloseCountdown : ViewController {
    val closeButton: View

    fun onVisibilityChanged(isVisible: Boolean)
}

/** Hides an ad's close button while its countdown runs ([hide]) and shows it again once it ends ([show]). */
internal class CloseAppearanceController {
    fun hide(closeButton: View) {
        closeButton.visibility = View.INVISIBLE
        closeButton.isEnabled = false
    }

    fun show(closeButton: View) {
        closeButton.visibility = View.VISIBLE
        closeButton.isEnabled = true
    }
}

/** Draws a close countdown's bar: [elapsed] of the whole [duration], in ms. */
internal class ProgressAppearanceController(
    private val progressAppearanceProvider: ProgressAppearanceProvider = ProgressAppearanceProvider(),
) {
    fun updateProgress(progressBar: ProgressBar, duration: Long, elapsed: Long) {
        progressBar.max = duration.toInt()
        progressBar.progress = progressAppearanceProvider.getProgress(duration, elapsed).toInt()
    }
}

/** The part of a close countdown's bar that is drawn: the time gone, within the whole duration, in ms. */
internal class ProgressAppearanceProvider {
    fun getProgress(duration: Long, elapsed: Long): Long = elapsed.coerceIn(0L, duration)
}

/** The debug events of an ad's close control. */
internal enum class CloseTimerEvent {
    CROSS_TIMER_START,
    CROSS_TIMER_END,
    CROSS_CLICKED,
    FAILED_TO_CREATE_DOWNLOAD_MANAGER,
}

/** Reports the debug events of a shown ad. */
internal interface DebugEventsReporter {
    fun report(event: CloseTimerEvent)
}

/** The SDK's own debug events reporter: it writes each event to the SDK's log. */
internal class DebugEventsReporterImpl : DebugEventsReporter {
    override fun report(event: CloseTimerEvent) {
        Logger.debug("Debug event", event.name)
    }
}
