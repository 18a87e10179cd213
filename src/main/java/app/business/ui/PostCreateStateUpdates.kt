/*
 * Runs one of three state or model updates chosen by `kind`. Branch 0 maps a business profile
 * entity onto the business view state and hands the result to the model's reducer. Branch 1
 * removes a deleted media item from the create-post list in place. Every other kind opens the edit
 * screen for a post found by id in the feed state.
 */
package app.business.ui

import business.profile2.BusinessCover
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.toEditPostConfig
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import feed3.FeedPresenter2
import feed3.FeedViewState
import pkg.business.BusinessProfileEntity
import profile.header.ProfileHeaderMapper

class PostCreateStateUpdates(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewState = event as BusinessViewState
                val business = extra as BusinessProfileEntity
                val cover = BusinessCover(
                    lightCoverUrl = business.coverUrl,
                    darkCoverUrl = business.darkCoverUrl
                )
                // The header comes from the whole entity, while the cover, links and description
                // are copied field by field.
                val profileHeader = ProfileHeaderMapper.toProfileHeader(business)
                val newState = viewState.copy(
                    cover = cover,
                    shareLink = business.shareLink,
                    businessId = business.businessId,
                    description = business.description,
                    siteLink = business.shortSite,
                    header = profileHeader,
                )
                (owner as BusinessModel).reduceState(newState)
            }
            1 -> {
                val action = owner as CreatePostAction
                val createPostModel = extra as CreatePostModel
                val mediaItems = event as MutableList<MediaItem>
                // `owner` must be the DeleteMediaItem action, and any other CreatePostAction fails
                // the cast.
                mediaItems.remove((action as CreatePostAction.DeleteMediaItem).mediaItem)
                if (mediaItems.isEmpty()) {
                    // With no media left, the aspect ratio is cleared so the next added item can
                    // set it again.
                    createPostModel.aspectRatio = null
                }
                // The deletion is reported even if the item was not in the list.
                createPostModel.reportEvent("deleted", arrayOf("file"), null)
                Unit
            }
            else -> {
                val state = event as FeedViewState
                val presenter = owner as FeedPresenter2
                val item = FeedPresenter2.findPost(state, extra as String)
                // An id that matches no post in the state leaves navigation untouched.
                if (item != null) {
                    presenter.navigateTo(toEditPostConfig(item, false, presenter.feedMode))
                }
                Unit
            }
        }
    }
}
