/*
 * Updates an existing post through the helper's API, cache and event channels. It builds
 * clickouts, uploads media, sends the update and reports an Error result. On Success it saves the
 * server's post mapped for the source and then announces its id.
 */
package app.post3

import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.api.safeApiCall
import app.post2.FeedSource
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.model.business.UpdatePostDto
import com.yandex.rhythm.network.model.feed.PostProductDto
import com.yandex.rhythm.network.model.feed.PostStatusDto

internal suspend fun updatePostContinuation(
    helper: CreatePostHelper,
    link: String?,
    mediaItems: List<MediaItem>,
    isDraft: Boolean,
    text: String?,
    products: ArrayList<PostProductDto>,
    id: String,
    source: FeedSource
): Boolean {
    val clickouts = helper.buildClickouts(link)
    // An upload failure returns false before any request is made, even though the clickouts are
    // already built.
    val postMediaItems = helper.uploadMediaItems(mediaItems) ?: return false
    val postStatus = if (isDraft) PostStatusDto.DRAFT else PostStatusDto.MODERATION
    // The arguments are positional, so their order must match UpdatePostDto's constructor.
    val updatePostDto = UpdatePostDto(text, postMediaItems, clickouts, postStatus, products)
    val callResult = safeApiCall { helper.businessApi.updatePost(id, updatePostDto) }
    if (callResult is NetworkResult.Error) {
        helper.errorReporter.reportPostUpdateError(callResult.exception)
    }
    // Only a Success result reaches the cache. The returned post is stored before its id is
    // published, so listeners find the saved version.
    if (callResult is NetworkResult.Success) {
        val resultValue = callResult.result
        val postEntity = helper.cacheHelper.mapToPostEntity(resultValue.post, source)
        helper.cacheHelper.save(postEntity)
        val eventPostIds = listOf(resultValue.post.id)
        helper.feedPostsLoadedObserver.postsLoaded(eventPostIds)
    }
    return callResult.isSuccess()
}
