/*
 * Merges a wrapper ad into every creative of the wrapped video ad. Each output creative keeps the
 * creative's id, sequence, block, campaign and source. Its tracking links are the creative's own
 * links, followed by wrapper links whose URLs are new. Its tracking events are all of the
 * wrapper's events, followed by the creative's own events.
 */
package com.yandex.mobile.ads.impl

class WrapperAdMerger(
    private val wrapperAd: VideoAdResponse,
    private val iconsProvider: IconsProvider
) {
    constructor(wrapperAd: VideoAdResponse) :
        this(wrapperAd, IconsProvider())

    fun mergeWithWrapper(videoAd: VideoAdResponse): ArrayList<Creative> {
        // Wrapper events are the same for every creative, so they are gathered once before the
        // loop.
        val wrapperTrackingEvents = ArrayList<TrackingEvent>()
        for (wrapperCreative in wrapperAd.creatives) {
            wrapperTrackingEvents.addAll(wrapperCreative.trackingEvents)
        }
        val creatives = ArrayList<Creative>()
        for (creative in videoAd.creatives) {
            // Seeded with the creative's own link URLs, so wrapper links that repeat them are
            // skipped.
            val iconUrls = creative.trackingLinks.map { it.url }.toHashSet()
            val adTrackingLinks = ArrayList<TrackingLink>()
            for (wrapperCreative in wrapperAd.creatives) {
                adTrackingLinks.addAll(wrapperCreative.trackingLinks)
            }
            // We need unique ad icons only.
            val trackingLinks = ArrayList<TrackingLink>()
            for (trackingLink in adTrackingLinks) {
                // add returns false for a URL already present, which also drops repeats among the
                // wrapper links. For example, with own link A and wrapper links A, B, B, only the
                // first B is added.
                if (iconUrls.add(trackingLink.url)) {
                    trackingLinks.add(trackingLink)
                }
            }
            // The builder calls fix the order: own links, then wrapper links, then wrapper events,
            // then own events.
            creatives.add(
                Creative.Builder()
                    .setId(creative.id)
                    .setSequenceNumber(creative.sequenceNumber)
                    .addTrackingLinks(creative.trackingLinks)
                    .addTrackingEvents(wrapperTrackingEvents)
                    .setBlockId(creative.blockId)
                    .setCampaignId(creative.campaignId)
                    .setSourceId(creative.sourceId)
                    .addTrackingLinks(trackingLinks)
                    .addTrackingEvents(creative.trackingEvents)
                    .build()
            )
        }
        return creatives
    }
}
