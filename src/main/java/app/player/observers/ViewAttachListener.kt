/*
 * Passes true to the wrapped player view when it is attached to a window, and false when it is
 * detached.
 */
package app.player.observers

import android.view.View
import ru.yandex.video.ui.ListYandexPlayerView

internal class ViewAttachListener(private val view: ListYandexPlayerView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = view.b(true)
    override fun onViewDetachedFromWindow(v: View) = view.b(false)
}
