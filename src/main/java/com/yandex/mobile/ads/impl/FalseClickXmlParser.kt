/*
 * Parses a FalseClick element into a FalseClick, using its text as the url and its interval
 * attribute as a Long.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.tracker.interaction.model.FalseClick
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

internal class FalseClickXmlParser(
    private val xmlHelper: XmlHelper
) : CreativeParserInterface<FalseClick> {
    @Throws(IOException::class, XmlPullParserException::class)
    override fun parse(parser: XmlPullParser): FalseClick? {
        parser.require(XmlPullParser.START_TAG, null, "FalseClick")
        val attributeName = "interval"
        val intervalRaw = parser.getAttributeValue(null, attributeName).orEmpty()
        val interval = intervalRaw.toLongOrNull()
        val url = xmlHelper.readText(parser).orEmpty()

        // A missing or non-numeric interval such as "5s", or empty text, yields null instead of an
        // exception.
        return if (url.isNotEmpty() && interval != null) {
            FalseClick(url, interval)
        } else null
    }
}
