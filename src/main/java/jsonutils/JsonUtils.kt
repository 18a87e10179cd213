package jsonutils

import org.json.JSONObject

/** Puts [value] under [key] as a JSON string. */
fun JSONObject.putString(key: String, value: String): JSONObject = put(key, value)
