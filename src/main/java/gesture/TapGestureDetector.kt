/*
 * Recognizes taps, double taps and long presses, handling one gesture per pass of
 * awaitEachGesture. The first down is consumed, then the code waits for its up within the
 * long-press timeout; a timeout fires the long-press callbacks, and an up leads either straight to
 * onTap or, when onDoubleTap is set, to a wait for a second press.
 */
package gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import input.consumeUntilUp
import kotlinx.coroutines.coroutineScope

public suspend fun PointerInputScope.detectTapGestures(
    onDoubleTap: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    onLongPressEnd: (() -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    longPressTimeout: Long,
) {
    coroutineScope {
        awaitEachGesture {
            val down = awaitFirstDown()
            down.consume()

            // Effectively no timeout when long presses are not handled.
            val timeout = if (onLongPress != null) longPressTimeout else Long.MAX_VALUE / 2

            // Stays null when the timeout fired or the press was cancelled, so the check below
            // ends the gesture without a tap.
            var up: PointerInputChange? = null
            try {
                up = withTimeout(timeout) {
                    waitForUpOrCancellation(PointerEventPass.Main)
                }
                up?.consume()
            } catch (_: PointerEventTimeoutCancellationException) {
                onLongPress?.invoke()
                consumeUntilUp()
                onLongPressEnd?.invoke()
            }

            if (up == null) return@awaitEachGesture

            // With no double-tap handler there is no need to wait for a second press, so the tap
            // fires at once.
            if (onDoubleTap == null) {
                onTap?.invoke()
                return@awaitEachGesture
            }

            val secondDown = awaitSecondDown(up)
            // No second press arrived, so the first press counts as a single tap.
            if (secondDown == null) {
                onTap?.invoke()
                return@awaitEachGesture
            }

            try {
                withTimeout(timeout) {
                    val secondUp = waitForUpOrCancellation(PointerEventPass.Main)
                    if (secondUp != null) {
                        secondUp.consume()
                        onDoubleTap()
                    } else {
                        // A cancelled second press still yields a tap for the first one.
                        onTap?.invoke()
                    }
                }
            } catch (_: PointerEventTimeoutCancellationException) {
                // The second press turned into a long press.
                onTap?.invoke()
                // For example, tap then press and hold fires onTap, then onLongPress, then
                // onLongPressEnd once the pointer is released.
                onLongPress?.invoke()
                consumeUntilUp()
                onLongPressEnd?.invoke()
            }
        }
    }
}
