/*
 * Everything the view renders; label, text and title are applied only on the first render.
 */
package product.create

import com.yandex.rhythm.core.Text
import feed.state.ViewState

data class CreatingProductViewState(
    val label: Text,
    val text: String?,
    val title: Text?,
    val isButtonEnabled: Boolean,
    val isBlockingProgressVisible: Boolean
) : ViewState
