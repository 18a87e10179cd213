/*
 * Binds the drafts screen's app bar and nested feed. Toolbar and feed post clicks become actions,
 * and error events are shown as snackbars. The views are bound as soon as the object is built. The
 * first render attaches the feed fragment, configured from the view state's feed data, and later
 * renders leave it unchanged.
 */
package com.yandex.rhythm.business.post.draft

import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleCoroutineScope
import app.core.setInsetsListener
import app.fragment.setResultListener
import app.mvi.BaseMviView
import app.navigation2.toBundle
import app.snackbar.SnackbarController
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.post.PostMetadata
import javax.inject.Provider
import viewbinding.BlurredAppBarBinding

class DraftsView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    private val fragment: DraftsFragment,
    private val feedFragmentProvider: Provider<FeedFragment>,
    private val snackbarController: SnackbarController,
) : BaseMviView<DraftsAction, DraftsEvent, DraftsViewState>(R.layout.feed_component, scope) {

    // feed
    private var feedFragment: FeedFragment? = null

    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) = with(BlurredAppBarBinding.bind(rootView)) {
        // The bottom inset is applied as padding so the content is not drawn under it.
        content.setInsetsListener(onBottomChanged = { _, inset ->
            content.updatePadding(bottom = inset)
        })
        toolbar.toolbar.setNavigationOnClickListener { dispatchAction(DraftsAction.BackClick) }
        toolbar.subtitle.setText(R.string.drafts_title)

        // Clicks on posts in the nested feed arrive as fragment results
        fragment.setResultListener("post_clicked", fragmentManager = fragment.childFragmentManager) { post: PostMetadata ->
            dispatchAction(DraftsAction.PostClick(postId = post.id))
        }
    }

    // region render & onViewEvent

    override fun onViewEvent(event: DraftsEvent) {
        when (event) {
            is DraftsEvent.ShowErrorMessage -> snackbarController.showMessage(event.text)
        }
    }

    override fun render(viewState: DraftsViewState) {
        // The fragment reference is cached after the first render, so later view-state changes
        // never reconfigure the feed.
        if (feedFragment == null) {
            // The arguments are built only from the view state passed to this first render.
            feedFragment = fragment.getOrAddFragment(
                id = R.id.feed_container,
                provider = feedFragmentProvider,
                args = {
                    FeedFragmentConfig(
                        viewState.feedFragmentData.feedMode,
                        viewState.feedFragmentData.eventData
                    ).toBundle()
                }
            )
        }
    }

    // endregion
}
