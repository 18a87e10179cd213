package ru.yandex.video.list_player_manager.impl.telemetry

import android.view.ViewTreeObserver

/** Told on each draw of a list player view's window, for the list telemetry. */
fun interface ListPlayerDrawListener : ViewTreeObserver.OnDrawListener
