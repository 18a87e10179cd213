package app.collections.post

import app.collection.CollectionDeletedPostEntity
import app.collections.dao.DatabaseProvider
import app.feed.posts.FeedPostData

class CollectionPostsDeleteHelper(
    private val databaseProvider: DatabaseProvider
) {
     /**
      * When isRestored is true the pair is removed from the deleted-posts table; when false it is
      * added to it.
      */
     suspend fun addRestorePostToCollection(isRestored: Boolean, postId: String, collectionId: String) {
        val collectionPostEntity = CollectionDeletedPostEntity(postId, collectionId)
        databaseProvider.database.collectionDao().run {
            if (isRestored) deleteDeletedPost(collectionPostEntity) else insertDeletedPost(collectionPostEntity)
        }
    }

    /** Marks the post as removed from the collection on this device. */
    fun saveDeletedCollection(postId: String, collectionId: String) {
        databaseProvider.database.collectionDao().insertDeletedPost(CollectionDeletedPostEntity(postId, collectionId))
    }

    /** Ids of these posts that were removed from the collection on this device. */
    fun getDeletedPostsByIdSet(collectionId: String, posts: List<FeedPostData>): Set<String> {
        return databaseProvider.database.collectionDao()
            .getDeletedPostIds(collectionId, posts.mapTo(ArrayList()) { it.id })
            .toSet()
    }

    /** Whether this post was removed from the collection on this device. */
    fun isDeletedPostExist(postId: String, collectionId: String): Boolean {
        return databaseProvider.database.collectionDao()
            .getDeletedPostIds(collectionId, arrayListOf(postId))
            .isNotEmpty()
    }

    /**
     * The server lists of these collections are now current, so the posts marked locally as
     * removed from them are forgotten.
     */
    fun clearUnsavedPostsInFeedCachesAfterCollectionsUpdate(collectionIds: List<String>) {
        databaseProvider.database.collectionDao().deleteDeletedPosts(collectionIds)
    }
}
