/*
 * Uses one string value in four ways, chosen by variant. It serves as an OAuth token for an info
 * request asking for jwt format, or as the track id of an SMS-code form request. It can also
 * become the data of a JSON object marked status ok, or, for any other variant, a setting stored
 * under a config key.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.FormRequestBuilder
import config.ConfigKeys
import config.ConfigProperties
import config.ConfigScope
import json.JsonUtils
import org.json.JSONObject

// [variant] picks which of the bundled callbacks runs.
class YandexLoginInfoFunction(
    val value: String,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val value = this.value
        when (variant) {
            0 -> {
                // Unlike variant 1, this casts to BaseRequestBuilder rather than
                // FormRequestBuilder and sends format as a query parameter, not a form field.
                val builder = p as BaseRequestBuilder
                builder.addPathSegment("/1/yandex_login/info")
                builder.addHeader("Ya-Consumer-Authorization", "OAuth " + value)
                builder.addQueryParameter("format", "jwt")
            }
            1 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/1/bundle/mobile/auth/sms_code/")
                builder.addField("track_id", value)
            }
            2 -> {
                val json = p as JSONObject
                JsonUtils.put(json, "status", "ok")
                JsonUtils.put(json, "data", value)
            }
            else -> {
                val scope = p as ConfigScope
                // Read for its side effect of initializing the properties holder.
                ConfigProperties.properties
                scope.set(ConfigKeys.VALUE_KEY, value)
            }
        }
    }
}
