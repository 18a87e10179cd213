/*
 * Carries an ad's extensions and tracking events, built only through Builder. The builder's fields
 * default to empty lists, so a part that was never set is empty rather than null. The lists are
 * handed over as given.
 */
package com.yandex.mobile.ads.impl

class AdTrackingData private constructor(
    extensions: List<Extension>, trackingEvents: List<TrackingEvent>
) {
    private val extensions: List<Extension> = extensions
    private val trackingEvents: List<TrackingEvent> = trackingEvents

    fun getExtensions(): List<Extension> {
        return this.extensions
    }

    fun getTrackingEvents(): List<TrackingEvent> {
        return this.trackingEvents
    }

    class Builder {
        private var extensions: List<Extension> = emptyList()
        private var trackingEvents: List<TrackingEvent> = emptyList()

        fun setExtensions(extensions: List<Extension>): Builder =
            apply { this.extensions = extensions }

        fun setTrackingEvents(trackingEvents: List<TrackingEvent>): Builder =
            apply { this.trackingEvents = trackingEvents }

        /**
         * Each call creates a new instance that shares the builder's current list references.
         */
        fun build(): AdTrackingData {
            return AdTrackingData(extensions, trackingEvents)
        }
    }
}
