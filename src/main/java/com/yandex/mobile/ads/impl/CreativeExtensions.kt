/*
 * Holds optional creative extension data, namely a FalseClick, tracking events and linear creative
 * info, each of which may be null. The mutable Builder collects these fields, and build copies
 * their current values into a new CreativeExtensions.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.tracker.interaction.model.FalseClick

internal data class CreativeExtensions(
    val falseClick: FalseClick?,
    val trackingEvents: List<TrackingEvent>?,
    val linearCreativeInfo: LinearCreativeInfo?,
) {

    class Builder {

        var falseClick: FalseClick? = null
        var trackingEvents: List<TrackingEvent>? = null
        var linearCreativeInfo: LinearCreativeInfo? = null

        /**
         * Builds [CreativeExtensions] entity.
         */
        fun build(): CreativeExtensions {
            return CreativeExtensions(
                falseClick = falseClick,
                trackingEvents = trackingEvents,
                linearCreativeInfo = linearCreativeInfo,
            )
        }
    }
}
