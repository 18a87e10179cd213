package app.manifest

import Y5.HlsManifest

class LazySessionDataTags(manifest: HlsManifest) {
    /**
     * Computed once on first access; later changes to the playlist tags are not reflected.
     */
    val sessionDataTags = lazy {
        manifest.masterPlaylist.tags.filter { it.startsWith("#EXT-X-SESSION-DATA") }
    }
}
