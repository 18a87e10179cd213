/*
 * Run as a Callable, it links a post's collections. It updates the saved-posts count, replaces the
 * collection rows, and records each collection id unless a deleted-post record already exists for
 * this post and that collection.
 */
package collections.data

import com.yandex.rhythm.db.Database
import com.yandex.rhythm.network.model.collections.CollectionDto
import java.util.concurrent.Callable

class LinkCollectionsTask(
    private val database: Database,
    private val cacheHelper: CollectionsCacheHelper,
    private val collections: List<CollectionDto>,
    private val postId: String
) : Callable<Unit> {

    override fun call() {
        val collectionDao = database.collectionDao()

        with(cacheHelper) {
            updateSavedPostsCount(collections)
            collectionDao.replaceCollections(ArrayList(mapCollections(collections)))
            val allCollectionIds = collections.map { it.id }
            allCollectionIds.forEach {
                // Collections from which this post was deleted are not re-saved.
                val isDeletedPostExist = postsDeleteHelper.isDeletedPostExist(postId, it)
                if (!isDeletedPostExist) {
                    saveCollectionIds(listOf(it))
                }
            }
        }
    }
}
