/*
 * Reads the text of a VerificationParameters element and returns null when that text is empty.
 */
package com.yandex.mobile.ads.impl

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal class VerificationParametersParser(
    private val xmlHelper: XmlHelper
) {
    constructor() : this(XmlHelper())

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(parser: XmlPullParser): String? {
        // Throws XmlPullParserException unless the parser is on a VerificationParameters start
        // tag.
        parser.require(XmlPullParser.START_TAG, null, "VerificationParameters")
        val vpaid = xmlHelper.readText(parser)
        return if (vpaid.isNotEmpty()) {
            vpaid
        } else {
            null
        }
    }
}
