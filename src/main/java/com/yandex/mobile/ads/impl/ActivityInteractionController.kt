package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.tracker.interaction.model.FalseClick

/** Hears the interactions that an ad's ActivityInteractionController times: the user came back to the app. */
interface ActivityInteractionEventListener {
    fun onReturnedToApplication()
}

/**
 * Times the user's interaction with what an ad opened (the time away from the ad, in ms, with its
 * pauses left out). When the interaction finishes, the ad's false click (if the response has one) is
 * reported with that time: its URL is tracked when the user came back within its interval.
 */
class ActivityInteractionController(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    adResponse: AdResponse<*>,
    private val activityInteractionEventListener: ActivityInteractionEventListener,
    falseClick: FalseClick?,
) {
    private val timeProvider = SystemCurrentTimeProvider()
    private val falseClickReportTask = falseClick?.let {
        FalseClickReportTask(context.applicationContext, adConfiguration, it)
    }
    private var reportParameterManager: ReportParameterManager2? = null

    /** When the running part of the interaction began; null while it isn't timed. */
    private var runningSince: Long? = null
    private var countedTime = 0L
    private var leftApplication = false

    fun startInteraction() {
        if (runningSince == null) runningSince = timeProvider.currentTimeMillis()
    }

    fun pauseInteraction() {
        runningSince?.let { countedTime += timeProvider.currentTimeMillis() - it }
        runningSince = null
    }

    fun resumeInteraction() = startInteraction()

    fun stopInteraction() = pauseInteraction()

    /** Ends the interaction and reports the false click with its time; the count starts again. */
    fun finishInteraction() {
        pauseInteraction()
        falseClickReportTask?.report(countedTime)
        countedTime = 0L
    }

    fun resetInteraction() {
        runningSince = null
        countedTime = 0L
    }

    /** The user left the app through the ad: the time away is counted until the user comes back. */
    fun handleLeftApplication() {
        leftApplication = true
        startInteraction()
    }

    fun handleReturnToApplication() {
        leftApplication = false
        finishInteraction()
        activityInteractionEventListener.onReturnedToApplication()
    }

    /** While the user stays in the app, the time that the ad is hidden is left out. */
    fun handleAdHidden() {
        if (!leftApplication) pauseInteraction()
    }

    fun handleAdAppearance() {
        if (runningSince == null && countedTime > 0) resumeInteraction()
    }

    fun setReportParameterManager(reportParameterManager: ReportParameterManager2) {
        this.reportParameterManager = reportParameterManager
    }
}
