/*
 * Lists the actions the business profile screen reacts to, each one also an Action.
 */
package business.profile2

import businessprofile.PageType
import com.yandex.rhythm.post.PostMetadata
import feed.state.Action

sealed interface ProfileEvent : Action {

    data object ContentLoadingCompleted : ProfileEvent

    data class PageChange(val pageType: PageType) : ProfileEvent

    data object PullToRefresh : ProfileEvent

    data object ShareClick : ProfileEvent

    data object PreviewButtonClick : ProfileEvent

    data object MenuIconClick : ProfileEvent

    /**
     * BundleReceiver builds this event with the pager's current item as pageIndex.
     */
    data class GridPostClick(
        val post: PostMetadata,
        val pageIndex: Int
    ) : ProfileEvent

    data object SiteLinkClick : ProfileEvent

    data object SettingsButtonClick : ProfileEvent

    data object ChangeAvatarButtonClick : ProfileEvent
}
