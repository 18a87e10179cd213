/*
 * Reads the optional dev_ad_host string from a JSON object and returns it only when the host
 * validator accepts it; otherwise it returns null.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONObject

class JsonHostParser(private val hostValidator: HostValidator) {
    fun parseDevAdHost(jsonObject: JSONObject): String? {
        val devAdHost = jsonObject.optString("dev_ad_host", null)
        return devAdHost.takeIf { hostValidator.isValidHost(it) }
    }
}
