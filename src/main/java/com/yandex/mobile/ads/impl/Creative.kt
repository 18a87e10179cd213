/*
 * Builder gathers a VAST creative's fields one call at a time, and build turns them into a
 * Creative. Each setter returns the builder, so calls chain. The add methods append to lists that
 * build copies, so the lists of a creative already built stay as they are if the builder keeps
 * being used. The single-value fields keep the last value set.
 */
package com.yandex.mobile.ads.impl

/**
 * A VAST creative: its ids, the tracking links and events that it reports to, the duration of its
 * linear video in ms (0 when none is given), its skip offset as written, its extensions and its media files.
 */
class Creative private constructor(
    val id: String?,
    val sequenceNumber: Int,
    val trackingLinks: List<TrackingLink>,
    val trackingEvents: List<TrackingEvent>,
    val blockId: String?,
    val campaignId: String?,
    val sourceId: String?,
    val duration: Int,
    val skipOffsetValue: SkipOffsetValue?,
    internal val extensions: List<CreativeExtensions>,
    val mediaFiles: List<MediaFile>,
) {

    /**
     * Fields start at null, 0 or empty lists. A creative built without any setter called therefore
     * has duration 0 and no media files, links, events or extensions.
     */
    class Builder {
        private var id: String? = null
        private var sequenceNumber = 0
        private val trackingLinks = ArrayList<TrackingLink>()
        private val trackingEvents = ArrayList<TrackingEvent>()
        private var blockId: String? = null
        private var campaignId: String? = null
        private var sourceId: String? = null
        /**
         * Here 0 stands for no duration given. setDuration overwrites it, so the last call wins.
         */
        private var duration = 0
        private var skipOffsetValue: SkipOffsetValue? = null
        private val extensions = ArrayList<CreativeExtensions>()
        private val mediaFiles = ArrayList<MediaFile>()

        fun setId(id: String?) = apply { this.id = id }
        fun setSequenceNumber(sequenceNumber: Int) = apply { this.sequenceNumber = sequenceNumber }
        /**
         * Appends rather than replaces. Nothing removes duplicates, so passing the same links
         * twice keeps both copies.
         */
        fun addTrackingLinks(links: List<TrackingLink>) = apply { trackingLinks.addAll(links) }
        fun addTrackingEvents(events: List<TrackingEvent>) = apply { trackingEvents.addAll(events) }
        fun setBlockId(blockId: String?) = apply { this.blockId = blockId }
        fun setCampaignId(campaignId: String?) = apply { this.campaignId = campaignId }
        fun setSourceId(sourceId: String?) = apply { this.sourceId = sourceId }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setSkipOffsetValue(value: SkipOffsetValue?) = apply { skipOffsetValue = value }
        internal fun addExtensions(extensions: CreativeExtensions) = apply { this.extensions.add(extensions) }
        fun addMediaFile(mediaFile: MediaFile) = apply { mediaFiles.add(mediaFile) }

        /**
         * Copies each list into a new ArrayList, so later add calls on this builder can't reach a
         * creative already built. The elements themselves are shared, not copied.
         */
        fun build() = Creative(
            id, sequenceNumber, ArrayList(trackingLinks), ArrayList(trackingEvents), blockId,
            campaignId, sourceId, duration, skipOffsetValue, ArrayList(extensions), ArrayList(mediaFiles),
        )
    }
}
