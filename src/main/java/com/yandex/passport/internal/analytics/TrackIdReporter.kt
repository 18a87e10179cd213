package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.entities.TrackId

internal class TrackIdReporter(private val tracker: AnalyticsTrackerWrapper) {

    companion object {
        /**
         * The track id as it is reported under "track_id".
         */
        fun trackIdValue(id: TrackId): String = id.value
    }

    /**
     * Reports the cancel event, with the track id under "track_id".
     */
    fun reportCancelled(trackId: TrackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.cancel, "track_id" to trackIdValue(trackId))
    }

    /**
     * Params keep their passed order through linkedMapOf. A repeated key keeps only its last
     * value.
     */
    fun report(event: AnalyticsEvents.AuthByTrackIdEvent, vararg params: Pair<String, Any?>) {
        tracker.trackEvent(event, linkedMapOf(*params))
    }
}
