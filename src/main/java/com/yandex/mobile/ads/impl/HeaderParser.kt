/*
 * Reads two response headers into a HeaderExperiments. The A/B experiments value is taken as it
 * is, or empty when missing. The analytics parameters header is parsed as JSON, and its "test_ids"
 * field is split on semicolons into numeric ids.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONObject

/**
 * Parses A/B experiments and test ids from the response headers
 */
internal object HeaderParser {

    fun parseHeaders(headers: Map<String, String>): HeaderExperiments {
        val adAbExperiments = headers.getHeaderValue(AdHeader.AD_AB_EXPERIMENTS).orEmpty()
        // Example: {"test_ids":"12;x;12"} gives {12}, because "x" fails to parse and the set drops
        // the duplicate.
        val testIds = headers.getHeaderValue(AdHeader.AD_ANALYTICS_PARAMETERS)?.tryParseTestIds()
            .orEmpty()
            .mapNotNull { it.tryToLong() }
            .toSet()

        return HeaderExperiments(
            adAbExperiments = adAbExperiments,
            adTestIds = testIds
        )
    }

    private fun String.tryToLong(): Long? = try {
        this.toLong()
    } catch (e: Throwable) {
        null
    }

    private fun String.tryParseTestIds(): List<String> = try {
        @Suppress("TooGenericExceptionCaught")
        JSONObject(this)
            .optString("test_ids", "")
            .split(";")
    } catch (e: Throwable) {
        Logger.logError()
        emptyList()
    }
}
