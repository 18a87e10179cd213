package com.yandex.mobile.ads.impl

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Steps an XmlPullParser through the children of the element it stands on.
 */
class XmlHelper {

    /** Advances one event; false once the current element (or the document) ends. */
    @Throws(XmlPullParserException::class, IOException::class)
    fun hasNextTag(parser: XmlPullParser): Boolean = hasNext(parser)

    @Throws(XmlPullParserException::class, IOException::class)
    fun moveToNextElement(parser: XmlPullParser): Boolean = hasNext(parser)

    @Throws(XmlPullParserException::class)
    fun isStartTag(parser: XmlPullParser): Boolean = Companion.isStartTag(parser)

    /** The trimmed text of the element, leaving the parser on its end tag. */
    @Throws(XmlPullParserException::class, IOException::class)
    fun readText(parser: XmlPullParser): String {
        var text = ""
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.text.trim()
            parser.nextTag()
        }
        return text
    }

    /** A Viewable element of a ViewableImpression: its URL. */
    @Throws(XmlPullParserException::class, IOException::class)
    fun readViewable(parser: XmlPullParser): Viewable = Viewable(readText(parser))

    @Throws(XmlPullParserException::class, IOException::class)
    fun skip(parser: XmlPullParser) = Companion.skip(parser)

    @Throws(XmlPullParserException::class, IOException::class)
    fun skipElement(parser: XmlPullParser) = Companion.skip(parser)

    companion object {

        @Throws(XmlPullParserException::class, IOException::class)
        fun hasNext(parser: XmlPullParser): Boolean {
            val event = parser.next()
            return event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT
        }

        @Throws(XmlPullParserException::class)
        fun isStartTag(parser: XmlPullParser): Boolean = parser.eventType == XmlPullParser.START_TAG

        /** Skips the element that the parser stands on, with all its content. */
        @Throws(XmlPullParserException::class, IOException::class)
        fun skip(parser: XmlPullParser) {
            parser.require(XmlPullParser.START_TAG, null, null)
            var depth = 1
            while (depth != 0) {
                when (parser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_DOCUMENT -> return
                }
            }
        }
    }
}
