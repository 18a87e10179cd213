/*
 * Collects small reducers and side-effect callbacks for several screens, chosen by `kind`. `owner`
 * supplies the model, presenter or value each branch needs, and `event` supplies the current state
 * or input. State branches (4, 5, 8, 9 and the default) return a new value, and the others act on
 * `owner` and return Unit. Branch 9 depends on the feed state's modelSession timestamp, which it
 * clears after checking it.
 */
package app.business.ui

import ads.AdsContent
import ads.AdsScreen
import ads.SelfActions
import app.business.search.BusinessSearchModel
import app.business.search.BusinessSearchState
import app.feed.mapping.getCollectionId
import app.profile.ui.UserProfileEvent
import app.profile.ui.UserProfilePresenter
import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.model.feed.SizedContentDto
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import app.feed.RegularFeedLoadersHandler
import content.ImageSizeSpec
import content.ReloadTask
import data.TrackerEvent
import feed3.FeedPresenter2
import feed3.FeedViewState
import savepost.ui.SavePostMvi
import savepost.ui.SavePostState
import searchitems.BusinessItem
import searchitems.DividerItem
import searchitems.EmptyItem
import searchitems.ErrorItem
import searchitems.HeaderItem
import searchitems.LoadingItem
import searchitems.NetworkErrorItem
import ui.SystemInsets
import ui.ToolbarInsetsHolder

class ScreenStateReducers(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = event as BusinessViewState
                val model = owner as BusinessModel
                val tracker = model.tracker
                val businessId = state.businessId
                val config = model.config
                val post = config.post
                val postId = post?.id
                // Both ids stay null when the screen was opened without a post.
                val collectionId = if (post != null) getCollectionId(post) else null
                tracker.logger.log(
                    type = TrackerEvent.Type.BUSINESS_PROFILE_OPENED,
                    postId = postId,
                    businessId = businessId,
                    collectionId = collectionId,
                    source = config.source,
                )
                Unit
            }
            1 -> {
                val businessId = event as String
                (owner as (Any?) -> Any?).invoke(SelfActions.AdsAction.BaseUrlChange(businessId))
                Unit
            }
            2 -> {
                val insets = event as SystemInsets
                val holder = owner as ToolbarInsetsHolder
                val top = insets.top
                // Insets are applied only when the top value changes, which avoids repeated work
                // on identical inset callbacks.
                if (holder.topInset != top) {
                    holder.topInset = top
                    holder.applyInsets()
                }
                Unit
            }
            3 -> {
                val createPostModel = owner as CreatePostModel
                val mediaItems = event as MutableList<MediaItem>
                val config = createPostModel.config
                if (config is CreatePostFragmentConfig.EditPost) {
                    // Items from the edit config are appended after any items already in the list.
                    mediaItems.addAll(config.mediaItems)
                    val firstMedia = mediaItems.getOrNull(0)
                    // The ratio comes from the list's first item, which may predate the append.
                    // For example, 1080×720 gives 1.5. The float division does not throw on a zero
                    // height, and an empty list yields null.
                    createPostModel.aspectRatio = firstMedia?.let { it.width.toFloat() / it.height }
                }
                Unit
            }
            4 -> {
                val state = event as AdsScreen.State
                state.copy(content = owner as AdsContent.Data)
            }
            5 -> {
                val dto = event as SizedContentDto
                // The result is the width, capped at height times the aspect ratio and truncated.
                // For example, width 800, height 400 and ratio 1.5 give min(800, 600) = 600.
                minOf(dto.width, (dto.height * (owner as ImageSizeSpec).aspectRatio).toInt())
            }
            6 -> {
                event as FeedViewState
                val handler = owner as RegularFeedLoadersHandler
                // The state is not read, and a ReloadTask with a null second argument is launched
                // through the handler.
                handler.launch(ReloadTask(handler, null))
                Unit
            }
            7 -> {
                val position = event as Int
                (owner as UserProfilePresenter).onEvent(UserProfileEvent.FormatPacksInfo(position))
                Unit
            }
            8 -> {
                val state = event as SavePostState
                state.copy(
                    saved = if ((owner as SavePostMvi.Saved).saved) {
                        SavePostState.SaveStatus.POST_SAVED
                    } else {
                        SavePostState.SaveStatus.SAVING_POST_ERROR
                    }
                )
            }
            9 -> {
                val state = event as FeedViewState
                val presenter = owner as FeedPresenter2
                if (presenter.feedConfig.autoRefresh) {
                    // Without a session timestamp, the state is returned unchanged and no refresh
                    // is considered.
                    val modelSession = state.modelSession ?: return state
                    // The threshold is 300000 ms. A session started 360000 ms ago triggers the
                    // action, while one started 60000 ms ago does not.
                    if (System.currentTimeMillis() - modelSession >= 5 * 60 * 1000L) {
                        presenter.postAction(SelfPageListener(9, presenter))
                    }
                }
                // The timestamp is cleared whether or not the action was posted, and also when
                // autoRefresh is off.
                state.copy(modelSession = null)
            }
            else -> {
                val businessSearchState = event as BusinessSearchState
                val items = businessSearchState.items.map { item ->
                    when (item) {
                        // Non-business rows are passed through as they are.
                        DividerItem, EmptyItem, ErrorItem, HeaderItem, LoadingItem, NetworkErrorItem -> item
                        is BusinessItem -> item.copy(
                            subscriptionButtonState = (owner as BusinessSearchModel)
                                .feedConditionsResolver.resolve(item.businessId, item.isSubscribed),
                        )
                    }
                }
                // Only items and isLoading are passed to the constructor.
                BusinessSearchState(
                    items = items,
                    isLoading = businessSearchState.isLoading,
                )
            }
        }
    }
}
