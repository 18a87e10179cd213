/*
 * Walks a CreativeExtensions element through XmlHelper. parse requires its start tag, hands each
 * CreativeExtension child to parseExtension, skips the other children and then builds the result.
 * parseExtension fills one shared builder and one event list, and calls itself for a
 * TrackingEvents element, so its Tracking children land in the same list. Tracking events add up
 * over all extensions, while a later FalseClick replaces an earlier one.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads a creative's CreativeExtensions element: the FalseClick and the Tracking elements of its
 * CreativeExtension children (also when a TrackingEvents element holds them); other elements are skipped.
 */
class CreativeExtensionsParser internal constructor(
    private val xmlHelper: XmlHelper,
    private val falseClickParser: FalseClickXmlParser,
    private val trackingEventParser: TrackingEventParser,
) {

    constructor(context: Context, reporter: ErrorReporter) :
        this(XmlHelper(), FalseClickXmlParser(XmlHelper()), TrackingEventParser())

    @Throws(XmlPullParserException::class, IOException::class)
    internal fun parse(parser: XmlPullParser): CreativeExtensions {
        // Throws XmlPullParserException unless the parser stands on a CreativeExtensions start
        // tag, so callers must place it there first.
        parser.require(XmlPullParser.START_TAG, null, "CreativeExtensions")
        val builder = CreativeExtensions.Builder()
        val trackingEvents = ArrayList<TrackingEvent>()
        while (xmlHelper.hasNextTag(parser)) {
            // Events other than start tags are passed over, so only child elements are dispatched.
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "CreativeExtension") {
                parseExtension(parser, builder, trackingEvents)
            } else {
                xmlHelper.skip(parser)
            }
        }
        // Sets events only when at least one Tracking parsed. An extension holding only a
        // FalseClick leaves the builder's own default.
        if (trackingEvents.isNotEmpty()) builder.trackingEvents = trackingEvents
        return builder.build()
    }

    private fun parseExtension(
        parser: XmlPullParser,
        builder: CreativeExtensions.Builder,
        trackingEvents: MutableList<TrackingEvent>,
    ) {
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            // A null result from a child parser is dropped rather than stored.
            when (parser.name) {
                "FalseClick" -> falseClickParser.parse(parser)?.let { builder.falseClick = it }
                "Tracking" -> trackingEventParser.parse(parser)?.let { trackingEvents.add(it) }
                "TrackingEvents" -> parseExtension(parser, builder, trackingEvents)
                else -> xmlHelper.skip(parser)
            }
        }
    }
}
