/*
 * Groups shared telemetry state: the event tracker, absolute items, per-view loggers, the current
 * media and a sequence counter.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import items.AbsoluteItems
import ru.yandex.video.list_player_manager.model.MediaData
import ru.yandex.video.ui.ListYandexPlayerView

internal class ListPlayerTelemetryState(
    val listPlayerManagerEventTracker: ListPlayerManagerEventTracker,
    val absoluteItems: AbsoluteItems
) {
    /**
     * View keys and logger values are both weakly held, so entries do not keep views or loggers
     * alive.
     */
    val telemetryLoggers = WeakHashMap<ListYandexPlayerView, WeakReference<ListViewTelemetryLogger>>()
    val currentMedia = AtomicReference<MediaData?>(null)
    val sequenceId = AtomicInteger(Int.MIN_VALUE)
}
