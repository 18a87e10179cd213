// Stand-in for the maker's video data SDK (not available): only the members the app calls.
package nk

import java.util.concurrent.Future

/** Loads the video data of a content id, with a given or the default player profile. */
interface ContentLoader<T> {
    fun fetchManifest(contentId: String, profileId: String?): Future<out T>

    fun fetchDefaultManifest(contentId: String): Future<out T>
}
