package baseurls

/**
 * Gives the DASH sources of one stream their base URLs. The media source wrapper of
 * `BaseUrlsMediaSourceFactory` releases it once no caller of the source is left; it holds nothing
 * that outlives that call.
 */
class BaseUrlsManagerProvider {

    /** Called when the last caller of the wrapped source is released. */
    fun release() {
    }
}
