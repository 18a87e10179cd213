// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package ru.yandex.video.list_player_manager.impl.telemetry

import impl.TelemetryLogger
import logging.ListYandexPlayerLogger
import session.TrackingSession
import tracking.TrackingEventSender

/** Turns list player events into tracking events; the common arguments and codec are the app's. */
class ListPlayerManagerEventTracker(
    val sender: TrackingEventSender,
    val commonArguments: Any,
    val logger: ListYandexPlayerLogger,
    val jsonCodec: Any,
    val session: TrackingSession,
)

/** List player telemetry: the event tracker and its logger. */
class ListPlayerTelemetry(val eventTracker: ListPlayerManagerEventTracker, val logger: TelemetryLogger)
