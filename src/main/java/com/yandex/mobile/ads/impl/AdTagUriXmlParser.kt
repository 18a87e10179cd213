/*
 * Reads an AdTagURI element's text into an AdTagUri and returns null when the text is missing or
 * empty.
 */
package com.yandex.mobile.ads.impl

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

internal class AdTagUriXmlParser(
    private val xmlHelper: XmlHelper
) {

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(
        parser: XmlPullParser
    ): AdTagUri? {
        // The parser must sit on the AdTagURI start tag; otherwise require throws
        // XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, null, TAG_AD_TAG_URI)
        // The template type attribute is read but not used.
        parser.getAttributeValue(null, "templateType")
        val uri = xmlHelper.readText(parser).orEmpty()

        return when {
            !uri.isEmpty() -> AdTagUri(uri)
            else -> null
        }
    }

    companion object {
        private const val TAG_AD_TAG_URI = "AdTagURI"
    }
}
