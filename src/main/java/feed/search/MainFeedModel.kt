package feed.search

import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.metrica.EventDataImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import onboarding.welcome2.WelcomeInvokeHandler

/**
 * Model of the main feed host: picks the feed screen from its [config] (first post, push data)
 * and keeps it in [state].
 */
class MainFeedModel(
    val config: MainFeedConfig,
    val eventData: EventDataImpl,
) {
    private val mutableState = MutableStateFlow(MainFeedState())

    val state: StateFlow<MainFeedState> get() = mutableState

    /** Shows the main feed, starting from [cachedFirstPostId] when one was kept. */
    fun showFeed(cachedFirstPostId: String?) {
        mutableState.update { WelcomeInvokeHandler(this, 2, cachedFirstPostId)(it) as MainFeedState }
    }
}
