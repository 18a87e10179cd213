// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.device

/** The device kind tracking events name. */
enum class DeviceType { OTHER }
