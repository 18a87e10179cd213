package app.collections.post

import app.collection.CollectionDeletedPostEntity
import app.collections.dao.DatabaseProvider

internal class CollectionPostsDeleteHelper(
    private val databaseProvider: DatabaseProvider
) {
     /**
      * When isRestored is true the pair is added to the deleted-posts table; when false it is
      * removed from it.
      */
     suspend fun addRestorePostToCollection(isRestored: Boolean, postId: String, collectionId: String) {
        val collectionPostEntity = CollectionDeletedPostEntity(postId, collectionId)
        databaseProvider.database.collectionDeletedPostDao.run {
            if (isRestored) addPost(collectionPostEntity) else removePost(collectionPostEntity)
        }
    }
}
