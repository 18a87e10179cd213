package app.collections.dao

import collections.data.CollectionReactionStateHelper
import db.DbComplicatedChangeObserver
import app.feed.PostReactionStore
import app.feed.SavedPostsCountObserver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the collaborators that DataCleanerCleanJob reaches into directly. The dispatcher is
 * private and is not used in the code shown.
 */
internal class DataCleaner(
    val databaseProvider: DatabaseProvider,
    val dbComplicatedChangeObserver: DbComplicatedChangeObserver,
    val postReactionStateHelper: PostReactionStore,
    val collectionReactionStateHelper: CollectionReactionStateHelper,
    val savedPostsCountObserver: SavedPostsCountObserver,
    private val dispatcher: CoroutineDispatcher,
)
