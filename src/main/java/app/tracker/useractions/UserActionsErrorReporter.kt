/*
 * Sends one error-level analytics event when a capped insert removed stored user actions, with the
 * removed count as a string parameter. Its reporter is also used directly by
 * UserActionEventSourceMapper.
 */
package app.tracker.useractions

import analytics.Analytics
import analytics.report
import app.metrica.MetricaReporter

class UserActionsErrorReporter(
    val reporter: MetricaReporter,
) {

    fun reportOverflow(deletedCount: Int) {
        reporter.report(
            message = "User actions database is full",
            source = "user_actions_overflow",
            service = "user_actions_tracker",
            level = Analytics.AnalyticsLevel.ERROR,
            params = mapOf("deleted_actions" to deletedCount.toString())
        )
    }

}
