package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.Xml
import java.io.IOException
import java.io.StringReader
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads a VAST document: the root's version and its Ad elements, each a [VideoAd] whose data holds
 * the ad's verifications (each Verification's vendor, JavaScriptResource URL and VerificationParameters,
 * wherever the Ad holds them); an Ad without any has no data.
 */
internal class VastXmlParser(
    context: Context,
    errorReporter: ErrorReporter,
) {
    private val xmlHelper = XmlHelper()
    private val verificationParametersParser = VerificationParametersParser(xmlHelper)

    /** Throws when the text is not a VAST document. */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(text: String): VideoAdsResponse {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(text))
        parser.nextTag()
        parser.require(XmlPullParser.START_TAG, null, "VAST")
        val version = parser.getAttributeValue(null, "version").orEmpty()
        val videoAds = ArrayList<VideoAd>()
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "Ad") videoAds.add(parseAd(parser)) else xmlHelper.skip(parser)
        }
        return VideoAdsResponse(version, videoAds)
    }

    private fun parseAd(parser: XmlPullParser): VideoAd {
        val verifications = JSONArray()
        readVerifications(parser, verifications)
        return VideoAd(if (verifications.length() > 0) JSONObject().put("verifications", verifications) else null)
    }

    /** Walks the element's subtree (InLine, Wrapper, AdVerifications, Extensions ...) for Verification elements. */
    private fun readVerifications(parser: XmlPullParser, verifications: JSONArray) {
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "Verification") {
                verifications.put(parseVerification(parser))
            } else {
                readVerifications(parser, verifications)
            }
        }
    }

    private fun parseVerification(parser: XmlPullParser): JSONObject {
        val verification = JSONObject().put("vendor", parser.getAttributeValue(null, "vendor"))
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            when (parser.name) {
                "JavaScriptResource" -> verification.put("javaScriptResource", xmlHelper.readText(parser))
                "VerificationParameters" -> verification.put("parameters", verificationParametersParser.parse(parser))
                else -> xmlHelper.skip(parser)
            }
        }
        return verification
    }
}
