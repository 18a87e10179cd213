package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationData
import com.monetization.ads.base.model.reward.RewardData
import com.monetization.ads.base.tracker.interaction.model.FalseClick
import org.json.JSONObject

/** Turns the ad server's answer (its headers and body) into an ad response of the asked ad type. */
internal interface ResponseParser<T> {
    fun parseResponse(networkResponse: NetworkResponse2, headers: Map<String, String>, responseAdType: AdInfo2): AdResponse<T>
}

/** The body's text, in the charset that its headers name; null when there is no body. */
private fun NetworkResponse2.bodyText(): String? = StringResponseConverter().convertResponse(this)

/** The body as a JSON object; null when there is no body or it is not a JSON object. */
private fun NetworkResponse2.bodyJson(): JSONObject? = try {
    bodyText()?.let { JSONObject(it) }
} catch (e: Exception) {
    null
}

/** The ad's data: the body's text through [mapper] (for example the markup of an HTML ad as it is). */
internal class ResponseBodyParser<T>(private val mapper: (String) -> T?) {
    fun parse(networkResponse: NetworkResponse2): T? = networkResponse.bodyText()?.let(mapper)
}

/** The false-click check of the body's "falseClick" object: its URL and its interval (ms); null when either is missing. */
internal class FalseClickParser {
    fun parseData(networkResponse: NetworkResponse2): FalseClick? {
        val falseClick = networkResponse.bodyJson()?.optJSONObject("falseClick") ?: return null
        val url = falseClick.optString("url")
        val interval = falseClick.optString("interval").toLongOrNull()
        return if (url.isNotEmpty() && interval != null) FalseClick(url, interval) else null
    }
}

/** The mediation data of a mediated response, whose body is a JSON object; null for any other body. */
internal class MediationDataParser {
    fun parse(networkResponse: NetworkResponse2): MediationData? = networkResponse.bodyJson()?.let { MediationData() }
}

/** The reward of a rewarded ad: present when the body's JSON has a "reward" object. */
internal class RewardDataParser {
    fun parse(networkResponse: NetworkResponse2): RewardData? =
        networkResponse.bodyJson()?.optJSONObject("reward")?.let { RewardData() }
}

/** The media type of the response's Content-Type header, without its parameters (such as the charset). */
internal class ContentTypeHeaderParser {
    fun parse(headers: Map<String, String>): String? =
        headers.entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }
            ?.value?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() }
}

/** The impression data that the server sends with an HTML ad, as its header gives it. */
internal class HtmlAdImpressionDataParser {
    fun parse(headers: Map<String, String>): String? = HeaderUtils.getHeader(headers, AdHeader.AD_IMPRESSION_DATA)
}

/** Handed to AdResponseParser, which reads the language header itself; no member is called. */
internal class LocaleParser

/** Handed to AdResponseParser, which reads the analytics parameters header itself; no member is called. */
internal class AnalyticsParametersParser
