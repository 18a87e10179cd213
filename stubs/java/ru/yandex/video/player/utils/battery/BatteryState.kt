// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.utils.battery

/** The device's battery as the player's tracking last read it. */
class BatteryState
