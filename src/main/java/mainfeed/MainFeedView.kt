package mainfeed

import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleCoroutineScope
import app.loading.registerLoadingCompleted
import app.mvi.BaseMviView
import app.navigation2.toBundle
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.R
import com.yandex.rhythm.feed.impl.main.MainFeedFragment
import feed.search.MainFeedAction
import feed.search.MainFeedEvent
import feed.search.MainFeedState
import javax.inject.Provider

/**
 * The main feed host's view: shows the state's feed as a child feed screen in the container, and
 * reloads it when the model asks.
 */
class MainFeedView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val fragment: MainFeedFragment,
    private val feedFragmentProvider: Provider<FeedFragment>,
) : BaseMviView<MainFeedAction, MainFeedEvent, MainFeedState>(R.layout.feed_main_screen, scope) {

    private var feedFragment: FeedFragment? = null

    override fun render(state: MainFeedState) {
        val feed = state.feed ?: return
        // The child feed is added once; a feed restored by the fragment manager is reused.
        if (feedFragment == null) {
            feedFragment = (fragment.childFragmentManager.findFragmentById(R.id.fragment_container) as? FeedFragment)
                ?: feedFragmentProvider.get().apply {
                    arguments = FeedFragmentConfig(feed.mode, feed.eventData).toBundle()
                }.also {
                    fragment.childFragmentManager.commit { add(R.id.fragment_container, it) }
                }
        }
    }

    override fun onViewEvent(event: MainFeedEvent) {
        when (event) {
            MainFeedEvent.Reload -> {
                val feed = feedFragment
                // A feed that is not shown yet loads by itself once it is; there is nothing to wait
                // for.
                if (feed != null && feed.isAdded) {
                    feed.registerLoadingCompleted(fragment) { dispatchAction(MainFeedAction.LoadingCompleted) }
                } else {
                    dispatchAction(MainFeedAction.LoadingCompleted)
                }
            }
        }
    }
}
