/*
 * Forwards Android key events, wrapped in KeyEventWrapper, to optional preview and regular
 * callbacks. With no callback set, the event is reported as unhandled by returning false.
 */
package app.keyevent

import androidx.compose.ui.Modifier
import android.view.KeyEvent

internal class KeyEventForwarder : KeyEventListener, Modifier.Node {
  var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null
  var onPreviewKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

  // Not meant for creating instances; it always throws.
  constructor() : super() {
    throw NullPointerException()
  }

  /**
   * The marker argument is ignored; this is the constructor that builds a usable instance.
   */
  constructor(marker: Int) : super()

  override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
    return onPreviewKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
  }

  override fun onKeyEvent(event: KeyEvent): Boolean {
    return onKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
  }
}
