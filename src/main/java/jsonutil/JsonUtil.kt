package jsonutil

import org.json.JSONObject

/** Puts [value] under [key]; a null value is kept as JSON null. */
fun JSONObject.putValue(key: String, value: Any?): JSONObject = put(key, value ?: JSONObject.NULL)
