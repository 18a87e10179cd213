package gesture

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration

/**
 * Hands the taps on the element to [listener]: a double tap is an item click, a single tap asks
 * for the navigation button, and a long press is reported while it lasts (its start as
 * [CombinedClickListener.onStop], which reports the long press, and its end as
 * [CombinedClickListener.onStart], which cancels it).
 */
@Composable
fun Modifier.combinedClickable(listener: CombinedClickListener): Modifier {
    val longPressTimeout = LocalViewConfiguration.current.longPressTimeoutMillis
    return pointerInput(listener) {
        detectTapGestures(
            onDoubleTap = listener::onItemClick,
            onLongPress = listener::onStop,
            onLongPressEnd = listener::onStart,
            onTap = listener::showNavigationButton,
            longPressTimeout = longPressTimeout,
        )
    }
}
