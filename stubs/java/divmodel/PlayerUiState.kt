// Stand-in for the DivKit renderer (not rebuilt): a div, with the extensions it declares.
package divmodel

open class PlayerUiState(val extensions: List<Any>? = null)
