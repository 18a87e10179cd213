package com.yandex.mobile.ads.impl

import org.json.JSONObject

/** A video ad of a response, with the extra JSON data that the ad server sent with it (if any). */
class VideoAd2(val json: JSONObject?) {
    /** The ad's verification entries (its data's "verifications" array), none when it has none. */
    fun getVerifications(): List<JSONObject> {
        val array = json?.optJSONArray("verifications") ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }
}
