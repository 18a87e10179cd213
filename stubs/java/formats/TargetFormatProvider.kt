// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package formats

import android.content.Context
import org.json.JSONArray

/** The target video sizes (width to height) the player may pick from, and the selection mode. */
class TargetFormatProvider private constructor(
    val context: Context?,
    val formats: List<Pair<Int, Int>>,
    val mode: Int,
) {
    class Builder {
        private var context: Context? = null
        private var formats: List<Pair<Int, Int>> = emptyList()
        private var mode = 0

        fun context(context: Context) = apply { this.context = context }

        /** Reads a JSON array of objects holding "w" and "h". */
        fun availableFormatsJson(json: String) = apply {
            val array = JSONArray(json)
            formats = (0 until array.length()).map {
                val item = array.getJSONObject(it)
                item.getInt("w") to item.getInt("h")
            }
        }

        fun mode(mode: Int) = apply { this.mode = mode }

        fun build() = TargetFormatProvider(context, formats, mode)
    }
}
