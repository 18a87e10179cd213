/*
 * One-off view events; ShowInputError puts a resource text on the input as its error.
 */
package product.create

import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent

sealed interface CreatingProductViewEvent : ScreenEvent {
    data class ShowInputError(val text: Text.Res) : CreatingProductViewEvent
}
