package app.collections.dao

import collections.data.CollectionReactionStateHelper
import db.DbComplicatedChangeObserver
import app.feed.PostReactionStore
import app.feed.SavedPostsCountObserver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the collaborators that DataCleanerCleanJob reaches into directly; [clean] runs that job,
 * on [dispatcher] when the caller launches it there.
 */
internal class DataCleaner(
    val databaseProvider: DatabaseProvider,
    val dbComplicatedChangeObserver: DbComplicatedChangeObserver,
    val postReactionStateHelper: PostReactionStore,
    val collectionReactionStateHelper: CollectionReactionStateHelper,
    val savedPostsCountObserver: SavedPostsCountObserver,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun clean() = DataCleanerCleanJob(this)()
}
