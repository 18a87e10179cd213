/*
 * Actions the creating-product view dispatches, each carrying the input's current text.
 */
package product.create

import feed.state.Action

sealed interface CreatingProductAction: Action {
    data class TextChange(val text: String) : CreatingProductAction
    data class DoneButtonClick(val text: String) : CreatingProductAction
}
