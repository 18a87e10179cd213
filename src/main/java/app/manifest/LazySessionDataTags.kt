/*
 * Lazily collects, on first access, the multivariant playlist tags that begin with
 * #EXT-X-SESSION-DATA.
 */
package app.manifest

import com.google.android.exoplayer2.source.hls.HlsManifest

class LazySessionDataTags(manifest: HlsManifest) {
    val sessionDataTags = lazy {
        manifest.multivariantPlaylist.tags.filter { it.startsWith("#EXT-X-SESSION-DATA") }
    }
}
