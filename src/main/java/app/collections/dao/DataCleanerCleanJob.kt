/*
 * Resets in-memory reaction state, wipes every database table, then notifies the database-change
 * and saved-post-count observers so listeners reload.
 */
package app.collections.dao

class DataCleanerCleanJob internal constructor(
    private val cleaner: DataCleaner,
) {
    suspend operator fun invoke() {
        cleaner.postReactionStateHelper.clear()
        cleaner.collectionReactionStateHelper.clear()
        cleaner.databaseProvider.database.clearAllTables()
        cleaner.dbComplicatedChangeObserver.notifyDatabaseChanged()
        cleaner.savedPostsCountObserver.postCountsUpdate()
    }
}
