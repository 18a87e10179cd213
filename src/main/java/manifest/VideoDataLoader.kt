/*
 * Loads video manifests from a repository, using the settings' default profile when no profile is
 * given. fetchAll routes each id through fetchDefaultManifest and blocks on its future before
 * moving to the next id, so the fetches run one after another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package manifest

import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.mapCapacity
import net.playerutils.AppInfoProvider
import ok.ManifestRepository
import nk.ContentLoader
import ru.yandex.video.data.dto.VideoData
import java.util.LinkedHashMap
import java.util.concurrent.Future

class VideoDataLoader<T : VideoData>(@JvmField val manifestRepository: ManifestRepository, @JvmField val infoProvider: AppInfoProvider) : ContentLoader<Any> {
    override fun fetchManifest(contentId: String, profileId: String?): Future<T> {
        val profId = profileId ?: infoProvider.settings.defaultProfile()
        return manifestRepository.fetchManifest(contentId, profId) as Future<T>
    }

    override fun fetchDefaultManifest(contentId: String): Future<T> {
        val profId = infoProvider.settings.defaultProfile()
        return manifestRepository.fetchManifest(contentId, profId) as Future<T>
    }

    fun fetchAll(contentIds: Iterable<String>): LinkedHashMap<String, Result<Any?>> {
        val capacity = mapCapacity(contentIds.collectionSizeOrDefault(10))
        // The size hint falls back to 10 when the ids are not a collection, and the capacity never
        // drops below 16.
        val map = LinkedHashMap<String, Result<Any?>>(if (capacity < 16) 16 else capacity)
        for (contentId in contentIds) {
            // Each id maps to either the loaded video data or the captured failure.
            val value: Result<Any?> = try {
                // get() blocks until the load finishes; a failed load or a non-VideoData result is
                // caught and stored as a failure.
                Result.success((fetchDefaultManifest(contentId) as Future<*>).get() as VideoData)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A duplicate id replaces the earlier result but keeps its first position in iteration
            // order.
            map[contentId] = value
        }
        return map
    }
}
