/*
 * Declares the storage operations for collections and their deleted-post records, and supplies in
 * CollectionDaoDefaults the update-by-id step that CollectionDaoImpl.updateCollections calls. That
 * step reads the stored rows for the given ids, keeps only the entities that already exist, and
 * writes them through the DAO's update adapter inside a transaction.
 */
package app.collections.dao

import app.collection.CollectionDeletedPostEntity
import app.collection.CollectionEntity

interface CollectionDao2 {

    fun getAllCollections(): ArrayList<CollectionEntity>

    fun getCollectionsByIds(collectionIds: List<String>): ArrayList<CollectionEntity>

    fun insertCollections(collections: List<CollectionEntity>)

    fun updateCollections(collections: List<CollectionEntity>): Int

    fun getDeletedPostIds(collectionId: String, postIds: ArrayList<String>): ArrayList<String>

    fun insertDeletedPost(deletedPost: CollectionDeletedPostEntity)

    fun deleteDeletedPosts(collectionIds: List<String>)

    fun deleteDeletedPost(deletedPost: CollectionDeletedPostEntity): Int

    fun getDefaultPostsCount(): Int?

    fun deleteCollections(collectionIds: ArrayList<String>)

    fun deleteAll()

    fun updateLikeState(collectionId: String, likesCount: Int, isLiked: Boolean)

    fun deleteCollection(collectionId: String)

    fun replaceCollections(collections: ArrayList<CollectionEntity>)

    fun upsertCollection(collection: CollectionEntity)

    object CollectionDaoDefaults {
        /**
         * Обновляет коллекции по идентификатору [CollectionEntity.collectionId]
         *
         * Если в бд нет коллекции с искомым идентификатором, то методом ничего не произойдет.
         * @return число обновленных коллекций
         */
        @JvmStatic
        fun upsertCollections(dao: CollectionDaoImpl, collections: List<CollectionEntity>): Int {
            // A single query fetches the stored rows for all incoming ids; matching below is by
            // collectionId, so entities without a stored row are dropped by mapNotNull.
            val originCollections =
                dao.getCollectionsByIds(collections.map { it.collectionId })

            val updatedCollections = collections.mapNotNull { newCol ->
                val oldCol = originCollections.firstOrNull { oldCol ->
                    newCol.collectionId == oldCol.collectionId
                }

                // The stored sortId is copied onto the new entity because the update adapter
                // selects its row by sort_id. For example, a stored row with sort_id 5 and a new
                // entity with sortId 0 becomes an update WHERE sort_id = 5.
                oldCol?.let { newCol.copy(sortId = it.sortId) }
            }

            // When called from updateCollections, this transaction nests inside the caller's
            // transaction.
            dao.__db.assertNotSuspendingTransaction()
            dao.__db.beginTransaction()
            try {
                dao.updateAdapter.handleMultiple(updatedCollections)
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
            return updatedCollections.size
        }
    }
}
