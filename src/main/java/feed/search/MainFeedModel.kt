package feed.search

import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.metrica.EventDataImpl
import kotlinx.coroutines.CoroutineScope
import onboarding.welcome2.WelcomeInvokeHandler

/**
 * Model of the main feed host: picks the feed screen from its [config] (first post, push data) and
 * keeps it in its state; the feed itself is a child feed screen, which the host reloads on
 * [refresh].
 */
class MainFeedModel(
    val config: MainFeedConfig,
    val eventData: EventDataImpl,
    scope: CoroutineScope,
    navigator: NavigationController,
) : BaseMviModel<MainFeedState, MainFeedAction, MainFeedEvent>(MainFeedState(), scope),
    NavigationController by navigator {

    /** Shows the main feed, starting from [cachedFirstPostId] when one was kept. */
    fun showFeed(cachedFirstPostId: String?) {
        updateState { WelcomeInvokeHandler(this@MainFeedModel, 2, cachedFirstPostId)(this) as MainFeedState }
    }

    /** Reloads the shown feed; the state is loading until the feed reports it is done. */
    fun refresh() {
        updateState { copy(isLoading = true) }
        sendEvent(MainFeedEvent.Reload)
    }

    override fun handleAction(action: MainFeedAction) {
        when (action) {
            MainFeedAction.LoadingCompleted -> updateState { copy(isLoading = false) }
        }
    }
}
