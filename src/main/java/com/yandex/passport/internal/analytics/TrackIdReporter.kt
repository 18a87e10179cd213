package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.entities.TrackId
import storage.StorageDirs

internal class TrackIdReporter(private val tracker: AnalyticsTrackerWrapper) {

    companion object {
        /**
         * If StorageDirs.directory returns null, the literal text "null" is reported instead, so
         * the parameter value is never null.
         */
        fun trackIdValue(id: TrackId): String = StorageDirs.directory(id.value) ?: "null"
    }

    /**
     * Despite the method's name, this always reports the cancel event, with the track id under
     * "track_id".
     */
    fun reportTrackId(trackId: TrackId) {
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
