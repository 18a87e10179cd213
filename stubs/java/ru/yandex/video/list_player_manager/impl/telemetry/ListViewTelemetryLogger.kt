// Stand-in for the maker's list-player SDK (not available): only the members the app calls.
package ru.yandex.video.list_player_manager.impl.telemetry

/** Telemetry logger bound to one player view of a list. */
class ListViewTelemetryLogger
