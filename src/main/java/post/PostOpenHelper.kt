package post

import app.navigation2.NavigationAction
import app.navigation2.NavigationResultConsumer
import app.navigation2.toBundle
import app.screen.destination.Destination
import com.yandex.rhythm.feed.impl.main.MainFeedConfig

/**
 * Opens a post from outside the feeds (a deep link): the home tab's main feed, reset and started
 * at that post.
 */
class PostOpenHelper {

    fun openPost(postId: String, attach: (NavigationAction, NavigationResultConsumer?) -> Unit) {
        attach(
            NavigationAction.NavigateTabAction(
                Destination.HomeDestination,
                MainFeedConfig(isDeeplinkLaunch = true, firstPostId = postId).toBundle(),
                resetCurrentTab = true,
                forceReset = true,
            ),
            null,
        )
    }
}
