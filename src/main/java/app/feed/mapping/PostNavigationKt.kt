/*
 * Sends one tab navigation to the home destination, whose main feed opens as a deeplink launch
 * with the given post first, and asks for the tab to be reset.
 */
package app.feed.mapping

import app.navigation2.NavigationAction
import app.navigation2.toBundle
import app.screen.destination.Destination
import com.yandex.rhythm.feed.impl.main.MainFeedConfig

fun sendPostNavigation(
    postId: String,
    sendNavigationEvent: (NavigationAction) -> Unit
) {
    sendNavigationEvent(
        NavigationAction.NavigateTabAction(
            tab = Destination.HomeDestination,
            args = MainFeedConfig(isDeeplinkLaunch = true, firstPostId = postId).toBundle(),
            forceReset = true,
            resetCurrentTab = true
        )
    )
}
