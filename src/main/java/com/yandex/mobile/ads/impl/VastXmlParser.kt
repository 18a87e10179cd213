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
 * wherever the Ad holds them outside its creatives); an Ad without any has no data. Each Ad is also a
 * [VastVideoAd]: its sequence and the creatives that have a Linear element.
 */
internal class VastXmlParser(
    context: Context,
    errorReporter: ErrorReporter,
) {
    private val xmlHelper = XmlHelper()
    private val verificationParametersParser = VerificationParametersParser(xmlHelper)
    private val creativeParser = CreativeParser(context, errorReporter)

    /** Throws when the text is not a VAST document. */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(text: String): VideoAdsResponse {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(text))
        parser.nextTag()
        parser.require(XmlPullParser.START_TAG, null, "VAST")
        val version = parser.getAttributeValue(null, "version").orEmpty()
        val videoAds = ArrayList<VideoAd>()
        val vastVideoAds = ArrayList<VastVideoAd>()
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name == "Ad") videoAds.add(parseAd(parser, vastVideoAds)) else xmlHelper.skip(parser)
        }
        return VideoAdsResponse(version, videoAds, vastVideoAds)
    }

    private fun parseAd(parser: XmlPullParser, vastVideoAds: MutableList<VastVideoAd>): VideoAd {
        val sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
        val verifications = JSONArray()
        val creatives = ArrayList<Creative>()
        readVerifications(parser, verifications, creatives)
        vastVideoAds.add(VastVideoAd(sequence, creatives))
        return VideoAd(if (verifications.length() > 0) JSONObject().put("verifications", verifications) else null)
    }

    /**
     * Walks the element's subtree (InLine, Wrapper, AdVerifications, Extensions ...) for Verification elements,
     * and reads each Creative element through the creative parser.
     */
    private fun readVerifications(parser: XmlPullParser, verifications: JSONArray, creatives: MutableList<Creative>) {
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            when (parser.name) {
                "Verification" -> verifications.put(parseVerification(parser))
                "Creative" -> creativeParser.parse(parser)?.let(creatives::add)
                else -> readVerifications(parser, verifications, creatives)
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
