/*
 * Fills a JSON object with agreement URLs for the requested keys, plus an appType flag. The URLs
 * and the taxi flag come from the owning EulaPerformer's eulaSupport.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.WebAmEulaSupport
import jsonutils.putString
import maputils.filterNotNullValues
import org.json.JSONObject

internal class EulaJsonWriter(
    val keys: Set<String>,
    val owner: EulaPerformer
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // Keys that valueMap does not know are dropped here. URLs returned as null are dropped
        // after the space replacement.
        val forContent = keys.associateWith { WebAmEulaSupport.EulaUrlType.valueMap[it] }.filterNotNullValues()
        val urls = forContent.mapValues { (_, type) -> owner.eulaSupport.getUrl(type) }
        // Non-breaking spaces are replaced with regular ones
        val trimmed = urls.mapValues { (_, url) ->
            url?.replace("\u00A0", " ")?.replace("&#160;", " ")
        }.filterNotNullValues()
        for ((key, value) in trimmed) {
            json.putString(key, value)
        }
        json.putString("appType", if (owner.eulaSupport.isTaxi) "taxi" else "default")
    }
}
