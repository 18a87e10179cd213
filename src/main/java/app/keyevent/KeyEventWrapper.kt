/*
 * Wraps an Android KeyEvent; equality and toString follow the wrapped event.
 */
package app.keyevent

import android.view.KeyEvent

internal data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
  override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
