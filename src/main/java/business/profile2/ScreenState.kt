/*
 * Models the business profile screen as one of three states: undefined, logged out, or logged in.
 * The logged-in state holds the profile's page, cover, links, tabs, header, refresh flag and
 * optional overlay progress. The ProfileStateKt extensions change only LoggedInState and return
 * the other states unchanged.
 */
package business.profile2

import businessprofile.PageType
import com.yandex.rhythm.core.Text
import feed.state.ViewState
import profile.header.ProfileHeader

sealed interface ScreenState : ViewState {
    data object UndefinedState : ScreenState {
        override fun toString(): String = "Undefined"
    }

    data object LoggedOutState : ScreenState {
        override fun toString(): String = "LoggedOut"
    }

    data class LoggedInState(
        val selectedPage: PageType,
        val cover: BusinessCover,
        val shareLink: String?,
        val description: String?,
        val siteLink: String?,
        val pages: List<ProfileFeedTab>,
        val header: ProfileHeader,
        val isRefreshing: Boolean,
        val overlayProgress: OverlayProgressState?
    ) : ScreenState {
        override fun toString(): String {
            return "LoggedIn(selectedPage=$selectedPage, cover=$cover, shareLink=$shareLink, description=$description" +
                    ", siteLink=$siteLink, pages=$pages, header=$header, isRefreshing=$isRefreshing" +
                    ", overlayProgress=$overlayProgress)"
        }
    }

    /**
     * Not a ScreenState itself. A null overlayProgress in LoggedInState means no progress dialog,
     * as closeDialog sets; a non-null one carries its optional text.
     */
    data class OverlayProgressState(
        val text: Text? = null
    ) {
        override fun toString(): String {
            return "OverlayProgress(text=$text)"
        }
    }
}
