/*
 * Keeps a draw listener on the player view's tree observer only while the view is attached, adding
 * it on attach and removing it on detach.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import android.view.View

import ru.yandex.video.ui.ListYandexPlayerView

internal class AttachDrawListener(
    private val observedView: ListYandexPlayerView,
    private val listener: ListPlayerDrawListener
) : View.OnAttachStateChangeListener {

    init {
        observedView.addOnAttachStateChangeListener(this)
        // An already attached view gets no attach callback, so registration must happen here.
        if (observedView.isAttachedToWindow) {
            onViewAttachedToWindow(observedView)
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        observedView.viewTreeObserver.addOnDrawListener(listener)
    }

    override fun onViewDetachedFromWindow(view: View) {
        observedView.viewTreeObserver.removeOnDrawListener(listener)
    }
}
