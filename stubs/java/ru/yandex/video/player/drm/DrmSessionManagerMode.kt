// Stand-in for the maker's video player SDK (not available): the DRM session manager's modes, which
// the app's DRM adapter maps onto ExoPlayer's DefaultDrmSessionManager modes.
package ru.yandex.video.player.drm

/** What a DRM session manager's next sessions are for. */
enum class DrmSessionManagerMode {
    /** Playing content with a license fetched or restored for it. */
    PLAYBACK,

    /** Reading the state of a stored offline license. */
    QUERY,

    /** Fetching an offline license to keep. */
    DOWNLOAD,

    /** Releasing a stored offline license. */
    RELEASE,
}
