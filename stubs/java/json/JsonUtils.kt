// Stand-in for a shrunk JSON helper of the maker's libraries (not available). Only the members
// that the app calls.
package json

import org.json.JSONObject

object JsonUtils {
    /** Puts [value] under [key]; a null value removes the key. */
    fun put(json: JSONObject, key: String, value: Any?) {
        json.put(key, value)
    }
}
