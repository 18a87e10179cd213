package gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Tells [onChange] true when a pointer goes down on the element and false when it lifts or the
 * press is cancelled. Nothing is consumed, so click handling further down the chain still sees
 * the press.
 */
fun Modifier.onPressChange(onChange: (Boolean) -> Unit): Modifier = pointerInput(onChange) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        onChange(true)
        waitForUpOrCancellation()
        onChange(false)
    }
}
