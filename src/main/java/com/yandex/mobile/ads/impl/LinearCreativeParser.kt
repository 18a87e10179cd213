/*
 * Fills a Creative.Builder in place from a VAST Linear element that an XmlPullParser stands on.
 * parse reads the skipoffset attribute, then walks the child tags through XmlHelper: Duration goes
 * to the time offset parser, and TrackingEvents and MediaFiles go to private helpers that walk
 * their own children the same way. Any other child element is skipped whole.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.video.parser.offset.TimeOffsetParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads a VAST Linear element into a creative's builder: its skipoffset, its Duration (in ms),
 * the Tracking elements of its TrackingEvents and the MediaFile elements of its MediaFiles; other children are skipped.
 */
class LinearCreativeParser(
    private val xmlHelper: XmlHelper,
    private val trackingEventParser: TrackingEventParser,
    private val durationParser: TimeOffsetParser,
) {

    /**
     * The duration parser is built to accept only TrackingEventType2.TIME offsets.
     */
    constructor() : this(XmlHelper(), TrackingEventParser(), TimeOffsetParser(setOf(TrackingEventType2.TIME)))

    @Throws(XmlPullParserException::class, IOException::class)
    fun parse(parser: XmlPullParser, creativeBuilder: Creative.Builder) {
        // Throws XmlPullParserException unless the parser stands on a Linear start tag, so the
        // caller must move it there first.
        parser.require(XmlPullParser.START_TAG, null, "Linear")
        // With no skipoffset attribute, the builder's skip offset stays unset.
        parser.getAttributeValue(null, "skipoffset")?.let { creativeBuilder.setSkipOffsetValue(SkipOffsetValue(it)) }
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            // A Duration that the parser can't read gives null, which leaves the builder's
            // duration unset.
            when (parser.name) {
                "Duration" -> durationParser.parse(xmlHelper.readText(parser))
                    ?.let { creativeBuilder.setDuration(it.value().toInt()) }
                "TrackingEvents" -> creativeBuilder.addTrackingEvents(parseTrackingEvents(parser))
                "MediaFiles" -> parseMediaFiles(parser, creativeBuilder)
                else -> xmlHelper.skip(parser)
            }
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseMediaFiles(parser: XmlPullParser, creativeBuilder: Creative.Builder) {
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "MediaFile") {
                // A missing or non-numeric width becomes 0; for example, width="abc" gives 0.
                val width = parser.getAttributeValue(null, "width")?.toIntOrNull() ?: 0
                // Trimming drops any whitespace around the URL in the element's text.
                creativeBuilder.addMediaFile(MediaFile(xmlHelper.readText(parser).trim(), width))
            } else {
                xmlHelper.skip(parser)
            }
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseTrackingEvents(parser: XmlPullParser): List<TrackingEvent> {
        val events = ArrayList<TrackingEvent>()
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "Tracking") {
                // A Tracking element that the event parser returns null for is dropped.
                trackingEventParser.parse(parser)?.let { events.add(it) }
            } else {
                xmlHelper.skip(parser)
            }
        }
        // The list may be empty, and the caller still adds it to the builder.
        return events
    }
}
