/*
 * Run as a Callable, it syncs the collection rows with a server list. An empty list clears the
 * table and sets the saved count to zero. A non-empty list updates the count and the rows.
 */
package collections.data

import com.yandex.rhythm.db.Database
import com.yandex.rhythm.network.model.collections.CollectionDto
import java.util.concurrent.Callable

class ReplaceCollectionsTask2(
    private val database: Database,
    private val collections: List<CollectionDto>,
    private val cacheHelper: CollectionsCacheHelper,
    private val refreshPostId: String?,
    private val postId: String,
) : Callable<Unit> {

    override fun call() {
        val collectionDao = database.collectionDao()

        with(cacheHelper) {
            if (collections.isEmpty()) {
                // The ids are read before deleteAll, because once the rows are gone the ids could
                // not be passed to saveCollectionIds.
                val allCollectionIds = databaseProvider.database.collectionDao().getAllCollections().map {
                    it.collectionId
                }
                // TODO: что делать, если пришёл пустой список коллекций ?
                collectionDao.deleteAll()
                saveCollectionIds(allCollectionIds)
                savedPostsCountObserver.updateCount(0)
            } else {
                updateSavedPostsCount(collections)
                collectionDao.updateCollections(mapCollections(collections))
                val allCollectionIds = collections.map { it.id }
                // Only when refreshPostId is null is each collection id recorded as a deleted
                // collection for postId.
                if (refreshPostId == null) {
                    allCollectionIds.forEach {
                        postsDeleteHelper.saveDeletedCollection(postId, it)
                    }
                }
            }
        }
    }
}
