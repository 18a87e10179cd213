package com.yandex.mobile.ads.impl

import org.json.JSONObject

/** Reads an image's smart-centre settings: the `relation` object with its four optional sides. */
internal class SmartCenterSettingsParser {

    fun parse(json: JSONObject): SmartCenterSettings {
        val relation = json.optJSONObject("relation")?.let {
            SmartCenterSettings.Relation(it.side("left"), it.side("top"), it.side("right"), it.side("bottom"))
        }
        return SmartCenterSettings(relation)
    }

    private fun JSONObject.side(name: String): Float? =
        if (has(name) && !isNull(name)) getDouble(name).toFloat() else null
}
