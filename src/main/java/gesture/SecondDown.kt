package gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * The second press of a double tap: a down within the double-tap timeout after [firstUp], and no
 * sooner than the double-tap minimum time; null when none comes in time.
 */
internal suspend fun AwaitPointerEventScope.awaitSecondDown(firstUp: PointerInputChange): PointerInputChange? =
    withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
        val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
        var change: PointerInputChange
        // A press sooner than the minimum time after the first one does not count as the second.
        do {
            change = awaitFirstDown()
        } while (change.uptimeMillis < minUptime)
        change
    }
