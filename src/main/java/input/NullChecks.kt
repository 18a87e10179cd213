@file:JvmName("NullChecks")

package input

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Consumes every pointer event until all pointers are up (gesture/TapGestureDetector.kt). */
suspend fun AwaitPointerEventScope.consumeUntilUp() {
    do {
        val event = awaitPointerEvent()
        event.changes.forEach { it.consume() }
    } while (event.changes.any { it.pressed })
}
