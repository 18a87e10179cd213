/*
 * Compose empty-feed item that shows EmptyState for collection feeds and sends the user to the
 * home tab.
 */
package feed.ui

import androidx.compose.runtime.Composable
import com.yandex.rhythm.feed.impl.FeedMode
import app.screen.destination.Destination
import app.navigation2.NavigationAction.NavigateTabAction
import app.navigation2.NavigationController

class FeedEmptyContent(
    val mode: FeedMode,
    val navigator: NavigationController
) : ComposeViewItem() {

    @Composable
    override fun renderContent() {
        // Any other mode renders nothing, leaving the ComposeView blank.
        val mode = mode as? FeedMode.CollectionFeed ?: return
        EmptyState(
            isDefault = mode.isDefaultCollection,
            navigateHome = ::navigateHome
        )
    }

    private fun navigateHome() {
        // Queues a tab-navigation action to the home destination on the controller.
        navigator.addCallback(NavigateTabAction(Destination.HomeDestination))
    }
}
