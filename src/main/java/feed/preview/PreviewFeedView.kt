/*
 * Binds the preview feed screen. A click on the toolbar's navigation icon dispatches Close, the
 * app bar takes the top inset as padding, and each render sets the title and subtitle, then makes
 * sure one feed fragment sits in the container. The container is searched first, so a feed the
 * child fragment manager has already restored is reused. A new feed gets the state's feed config
 * as its arguments. The found or created fragment is kept in a field, so later renders skip both
 * steps.
 */
package feed.preview

import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleCoroutineScope
import app.core.setInsetsListener
import app.mvi.BaseMviView
import app.navigation2.toBundle
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.R
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment
import feed.state.ScreenEvent
import javax.inject.Provider
import ui2.setTextOrHide
import viewbinding.FragmentPreviewFeedBinding

class PreviewFeedView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val fragment: PreviewFeedFragment,
    private val feedFragmentProvider: Provider<FeedFragment>,
) : BaseMviView<PreviewFeedAction, ScreenEvent, PreviewFeedViewState>(2131558748, scope) {
    private val binding = FragmentPreviewFeedBinding.bind(rootView)

    /**
     * Stays null until render finds or adds the feed child; once set, nothing here clears it.
     */
    private var feedFragment: FeedFragment? = null

    init {
        binding.collapsingHeader.toolbar.apply {
            setNavigationIcon(2131231117)
            setNavigationOnClickListener {
                dispatchAction(PreviewFeedAction.Close)
            }
        }
        val appBar = binding.appBar
        // Each inset update resets the app bar's top padding to the current top inset.
        appBar.setInsetsListener { insets ->
            appBar.updatePadding(top = insets.top)
        }
    }

    // This screen has no one-off events.
    override fun onViewEvent(event: ScreenEvent) = Unit

    override fun render(state: PreviewFeedViewState) = with(binding) {
        state.apply {
            collapsingHeader.apply {
                screenTitle.setTextOrHide(title?.getFinalText(binding.root.context))
                screenSubtitle.setTextOrHide(subtitle?.getFinalText(binding.root.context))
            }
        }

        if (feedFragment == null) {
            feedFragment = (fragment.childFragmentManager.findFragmentById(R.id.fragment_container)
                    as? com.yandex.rhythm.feed.impl.FeedFragment)
                ?: kotlin.run {
                    with(fragment) {
                        // Only a host that is added can take a child; until then nothing is
                        // created and the field stays null, so the lookup repeats on the next render.
                        if (isAdded) {
                            feedFragmentProvider.get().apply {
                                // The arguments are set before the commit, so the fragment already
                                // holds the config when it is added.
                                arguments = state.feedConfig.toBundle()
                            }.also {
                                childFragmentManager.commit { add(R.id.fragment_container, it) }
                            }
                        } else {
                            null
                        }
                    }
                }
        }
    }
}
