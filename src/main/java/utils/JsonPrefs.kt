package utils

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The JSON text stored under [key], or null when nothing is stored.
 */
fun readJson(prefs: SharedPreferences, key: String): String? = prefs.getString(key, null)

/**
 * Stores [values] under [key] as one JSON object; a null map removes the key. With [commit] the
 * write is synchronous, otherwise it is applied in the background.
 */
fun writeJson(prefs: SharedPreferences, key: String, values: Map<String, *>?, commit: Boolean) {
    val editor = prefs.edit()
    if (values == null) editor.remove(key) else editor.putString(key, JSONObject(values).toString())
    if (commit) editor.commit() else editor.apply()
}

/**
 * The top-level entries of a JSON object; JSON null becomes null.
 */
fun jsonToMap(json: String): Map<String, Any?> {
    val obj = JSONObject(json)
    val map = LinkedHashMap<String, Any?>()
    for (key in obj.keys()) {
        map[key] = obj.get(key).takeUnless { it == JSONObject.NULL }
    }
    return map
}

/**
 * Entries of both maps; where a key is in both, the value of [overrides] wins unless it is null
 * (parsed flags hold every known flag, null where it has no value, and such a null overrides none).
 */
fun mergeMaps(base: Map<String, Any?>, overrides: Map<String, Any?>): Map<String, Any?> =
    base + overrides.filterValues { it != null }

/**
 * The failure's message when it has a readable one.
 */
fun errorMessageOf(failure: Throwable): String? = failure.message?.takeIf { it.isNotBlank() }
