// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.drm

/** The DRM security level a playback asks for: the device's default, or Low to force software (L3). */
enum class DrmSecurityLevel {
    Default,
    Low,
}
