// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.tracking

/** What the player reports when it goes to or leaves fullscreen: the surface's size, and whether it is shown fullscreen outside the player. */
class FullscreenDataBundle(val isFullscreenExternal: Boolean, val surfaceWidth: Int, val surfaceHeight: Int)

/** Whether the video is fullscreen, as told from outside and as worked out from the surface (internal). */
data class FullscreenInfo(private val fullscreenExternal: Boolean, private val fullscreenInternal: Boolean) {
    fun isFullscreenExternal() = fullscreenExternal

    fun isFullscreenInternal() = fullscreenInternal
}

/**
 * A load the player canceled, filled by the app's builder: host (`a`), path (`b`), the load's
 * elapsed real time (`c`) and duration (`d`) in ms, track type (`e`), format (`f`), data type (`g`).
 */
class LoadCanceled(build: (a_2) -> Unit) {
    class a_2 {
        @JvmField var a: String? = null
        @JvmField var b: String? = null
        @JvmField var c: Long = 0
        @JvmField var d: Long = 0
        @JvmField var e: String? = null
        @JvmField var f: String? = null
        @JvmField var g: String? = null
    }

    val data = a_2().also(build)

    override fun toString() =
        "LoadCanceled(host=${data.a}, path=${data.b}, elapsedRealtimeMs=${data.c}, loadDurationMs=${data.d}, " +
            "trackType=${data.e}, format=${data.f}, dataType=${data.g})"
}

/** A load that failed: where, when, how long it took, and the error with its classification. */
data class LoadError(
    val host: String,
    val path: String,
    val elapsedRealtimeMs: Long,
    val loadDurationMs: Long,
    val exceptionName: String,
    val message: String?,
    val responseCode: Int?,
    val isKnownError: Boolean?,
    val knownErrors: List<String>?,
    val error: Throwable,
)
