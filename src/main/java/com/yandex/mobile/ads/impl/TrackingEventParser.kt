/*
 * Reads one VAST Tracking element into a TrackingEvent with its event name, tracking URL text and
 * optional time offset.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.video.parser.offset.TimeOffsetParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class TrackingEventParser(
    private val xmlHelper: XmlHelper,
    private val timeOffsetParser: TimeOffsetParser
) : CreativeParserInterface<TrackingEvent> {

    /**
     * The default offset parser accepts every TrackingEventType2 value.
     */
    constructor() : this(
        XmlHelper(),
        TimeOffsetParser(HashSet(listOf(*TrackingEventType2.values())))
    )

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parse(parser: XmlPullParser): TrackingEvent? {
        // Throws XmlPullParserException unless the parser is positioned on a Tracking start tag.
        parser.require(XmlPullParser.START_TAG, null, "Tracking")
        val event = parser.getAttributeValue(null, "event")
        val offsetStr = parser.getAttributeValue(null, "offset")
        val value = xmlHelper.readText(parser) ?: ""
        // Returns null when the event attribute is missing or empty or the element has no text; a
        // missing text value is treated as empty.
        if (event == null || event.isEmpty() || value.isEmpty()) {
            return null
        }
        // The offset is parsed only when the attribute is present, otherwise it stays null.
        val offset = offsetStr?.let(timeOffsetParser::parse)
        return TrackingEvent(event, value, offset)
    }
}
