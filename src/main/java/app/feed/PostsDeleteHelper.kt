/*
 * Deletes a post on the server and, only after the server confirms, removes it from the local feed
 * database and announces the deleted id through postsDeleteObserver. A failed call leaves local
 * data untouched, reports the error with the feed filter and returns the exception as a failed
 * Result.
 */
package app.feed

import app.collections.dao.DatabaseProvider
import app.network.api.NetworkResult
import app.network.api.PostsApi
import app.network.api.safeApiCall
import app.post2.FeedSource
import feed2.ImageBindingErrorReporter

class PostsDeleteHelper(
    private val databaseProvider: DatabaseProvider,
    private val feedApi: PostsApi,
    private val postsDeleteObserver: CommentStateHolder,
    private val errorReporter: ImageBindingErrorReporter,
) {
    @JvmName("deletePost")
    suspend fun deletePost(postId: String, filter: FeedSource): Result<Unit> {
        // safeApiCall turns the request into Success or Failure, so network errors arrive here as
        // values instead of exceptions.
        return when (val result = safeApiCall { feedApi.deletePost(postId) }) {
            is NetworkResult.Success -> {
                databaseProvider.database.feedDao().deletePost(postId)
                postsDeleteObserver.state.emit(listOf(postId))
                Result.success(Unit)
            }
            is NetworkResult.Failure -> {
                errorReporter.reportPostDeleteError(
                    postId = postId,
                    filter = filter,
                    exception = result.exception
                )
                Result.failure(result.exception)
            }
        }
    }
}
