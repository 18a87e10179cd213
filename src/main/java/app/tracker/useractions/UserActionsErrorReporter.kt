package app.tracker.useractions

import analytics.Analytics
import app.metrica.MetricaReporter

class UserActionsErrorReporter(
    val reporter: MetricaReporter,
) {

    /**
     * Reports how many stored actions were deleted because the database filled up.
     */
    fun reportOverflow(deletedCount: Int) {
        Analytics.AnalyticsLogger.log(
            reporter = reporter,
            message = "User actions database is full",
            eventName = "user_actions_overflow",
            type = "user_actions_tracker",
            analyticsLevel = Analytics.AnalyticsLevel.ERROR,
            details = mapOf("deleted_actions" to deletedCount.toString())
        )
    }

}
