package jsonparsing

import org.json.JSONArray
import org.json.JSONObject
import parsing.ValueParser

/**
 * Reads a JSON object into a map: nested objects become maps, arrays lists, and JSON null null.
 * Text that is not a JSON object gives a failed result.
 */
class JsonParser : ValueParser<Map<String, Any?>> {

    override fun parse(text: String): Result<Map<String, Any?>> = runCatching { toMap(JSONObject(text)) }

    private fun toMap(json: JSONObject): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        for (key in json.keys()) {
            result[key] = toValue(json.get(key))
        }
        return result
    }

    private fun toValue(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        else -> value
    }
}
