// Stand-in for the maker's list-player SDK (not available): only the members the app calls.
package ru.yandex.video.list_player_manager.impl.telemetry

/** The telemetry of one media item as the list player first sets it up. */
class InitMediaItemData
