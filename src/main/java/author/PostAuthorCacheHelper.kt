package author

import app.collections.dao.DatabaseProvider
import app.post2.PostAuthorEntity

/**
 * Reads the cached authors of feed posts (the post_authors table).
 */
class PostAuthorCacheHelper(
    private val databaseProvider: DatabaseProvider,
) {
    fun loadAuthorsByIds(ids: List<String>): List<PostAuthorEntity> =
        databaseProvider.database.feedDao().loadAuthors(ids)
}
