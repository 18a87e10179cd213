/*
 * Translates a UserActionEventSource into the string stored with each user action. The five known
 * sources are matched by equality against singleton values. Any other source is reported as an
 * error through the shared MetricaReporter and yields null, which the saver turns into an empty
 * source.
 */
package app.tracker.useractions

import analytics.Analytics
import analytics.report
import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.feed.impl.collections.CollectionUserActionEventSource
import com.yandex.rhythm.feed.impl.tracker.FeedUserActionEventSource
import com.yandex.rhythm.profile.business.BusinessUserActionEventSource
import com.yandex.rhythm.search.SearchUserActionEventSource
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsUserActionEventSource

class UserActionEventSourceMapper(
    private val reporter: UserActionsErrorReporter,
) {

    fun mapEventSource(source: UserActionEventSource): String? {
        val eventSource = when (source) {
            FeedUserActionEventSource -> CachedResult.FEED

            BusinessUserActionEventSource -> CachedResult.BUSINESS

            SubscriptionsUserActionEventSource -> CachedResult.SUBSCRIPTIONS

            CollectionUserActionEventSource -> CachedResult.COLLECTION

            SearchUserActionEventSource -> CachedResult.SEARCH

            else -> {
                // The report fires on every unknown mapping, so each action saved with an unknown
                // source adds one error event.
                reporter.reporter.report(
                    message = "Failed while mapping user actions event source",
                    source = "user_actions_event_source_mapping",
                    service = "user_actions_tracker",
                    level = Analytics.AnalyticsLevel.ERROR
                )
                null
            }
        }

        return eventSource?.value
    }
}
