// Stand-in for the DivKit renderer (not rebuilt): a div, with the extensions it declares.
package divmodel

import org.json.JSONObject

open class PlayerUiState(val extensions: List<DivExtension>? = null) {
    fun extensions(): List<DivExtension>? = extensions
}

/** An extension that a div declares: its id and its parameters. */
class DivExtension(val id: String, val params: JSONObject? = null)
