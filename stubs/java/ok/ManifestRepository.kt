// Stand-in for the maker's video data SDK (not available): only the members the app calls.
package ok

import java.util.concurrent.Future

/** Fetches the video data (manifest) of one content id for a player profile. */
interface ManifestRepository {
    fun fetchManifest(contentId: String, profileId: String): Future<*>
}
