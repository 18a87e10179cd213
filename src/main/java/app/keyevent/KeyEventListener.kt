package app.keyevent

import android.view.KeyEvent

/**
 * Hears the key events that reach a node: each one first as a preview, then as the event itself.
 * Returning true consumes the event.
 */
internal interface KeyEventListener {
  fun onPreviewKeyEvent(event: KeyEvent): Boolean

  fun onKeyEvent(event: KeyEvent): Boolean
}
