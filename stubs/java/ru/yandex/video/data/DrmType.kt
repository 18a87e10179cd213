// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.data

/** The DRM scheme a stream is protected with; None for clear streams. */
enum class DrmType {
    None,
}
