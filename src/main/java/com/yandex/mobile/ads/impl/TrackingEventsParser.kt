/*
 * Parses a TrackingEvents XML element into a map from each event name to the list of tracking URLs
 * for that event.
 */
package com.yandex.mobile.ads.impl

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal class TrackingEventsParser(
    private val xmlHelper: XmlHelper,
    private val trackingEventParser: TrackingEventParser
) {

    constructor() : this(
        xmlHelper = XmlHelper(),
        trackingEventParser = TrackingEventParser()
    )

    @Throws(XmlPullParserException::class, IOException::class)
    fun parseTrackingEvents(parser: XmlPullParser): HashMap<String, ArrayList<String>> {
        // The parser must be on the TrackingEvents start tag; otherwise require throws
        // XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents")
        val trackingEventsMap = HashMap<String, ArrayList<String>>()

        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) {
                continue
            }

            val name = parser.name
            if (name == "Tracking") {
                // Tracking elements for which the event parser returns null are dropped.
                val trackingEventData = trackingEventParser.parse(parser)
                trackingEventData?.let {
                    val trackingEvent = it.event
                    val trackingUrl = it.url
                    // Several Tracking entries for the same event accumulate in document order;
                    // for example, two "start" entries give a list of two URLs.
                    if (!trackingEventsMap.containsKey(trackingEvent)) {
                        trackingEventsMap[trackingEvent] = ArrayList()
                    }
                    trackingEventsMap[trackingEvent]?.add(trackingUrl)
                }
            } else {
                // Any other child element is skipped as a whole.
                xmlHelper.skip(parser)
            }
        }
        return trackingEventsMap
    }
}
