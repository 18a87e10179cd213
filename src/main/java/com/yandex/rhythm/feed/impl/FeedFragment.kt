/*
 * Hosts the feed screen. When the view is created, it inflates the content stub and asks the
 * fragment-scoped view model for a model component built from the argument config. It then picks a
 * linear, grid or compact-linear view component by feed type and starts that component's
 * controller. While the view exists, lifecycle callbacks, search requests and loading requests go
 * to that controller. Controller view state survives view destruction in a field and process
 * recreation in the instance-state bundle, and main-feed launch parameters are cleared from the
 * arguments after the first view.
 */
package com.yandex.rhythm.feed.impl

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.feed.FeedFragmentViewModel
import app.feed.FeedFragmentViewModelFactory
import app.feed.FeedViewComponentFactories
import app.core.ExternalOptional
import app.loading.FeedFragmentCallbacks
import app.loading.LoadingFragment
import app.loading.MviView
import fragmentargs.arguments
import feed3.FeedPresenter
import feed3.FeedRecyclerViewState
import app.feed.FeedEventHolder
import com.yandex.rhythm.metrica.api.EventData
import app.mvi.StubInflater
import app.navigation2.toBundle
import com.yandex.rhythm.feed.impl.type.FeedType
import ui.listplayer.PlayerObserverBundle
import java.util.UUID

class FeedFragment(
    val viewModelFactory: FeedFragmentViewModelFactory,
    private val viewComponentFactory: FeedViewComponentFactories,
    private val mviViewInflater: StubInflater,
    private val listVideoPlayerFactory: PlayerObserverBundle
) : Fragment(R.layout.fragment_feed), FeedFragmentCallbacks, MviView, LoadingFragment {
    /**
     * Created through the injected factory and scoped to this fragment, so it outlives view
     * recreation.
     */
    private val viewModel by viewModels<FeedFragmentViewModel> { viewModelFactory }
    /**
     * A fresh UUID is made for each fragment object, so a recreated fragment gets a different key;
     * the same value serves as both the instance key and the loading key.
     */
    private val instanceKey: String = "FEED_" + UUID.randomUUID().toString()
    /**
     * Read from the arguments bundle, so the rewrite at the end of onViewCreated changes what
     * later reads see.
     */
    private val config: FeedFragmentConfig by arguments()

    /**
     * Non-null only from onViewCreated until onDestroyView; every callback below null-checks it
     * and does nothing without a view.
     */
    private var viewComponentController: FeedPresenter? = null
    /**
     * View state kept from onDestroyView for when the view is rebuilt while this fragment object
     * lives; it takes precedence over the instance-state bundle.
     */
    private var savedViewState: Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val container = mviViewInflater.inflateStub(
            layoutId = R.layout.feed_content_fragment,
            stubId = R.id.feedContent,
            inflatedId = R.id.errorViewStub,
            parent = view
        )

        val feedFragmentModelComponent = viewModel
            .getFeedFragmentModelComponent(config)
        val savedStateOpt = ExternalOptional<Bundle>(
            savedViewState ?: savedInstanceState?.getBundle(SAVE_VIEW_STATE_KEY)
        )
        // The when covers every FeedType; only Grid supplies a column count, and only Linear
        // receives the list video player bundle.
        val viewComponent =
            when (val feedType = feedFragmentModelComponent.config.feedType) {
                FeedType.Linear ->
                    viewComponentFactory.linearFeedViewComponentFactory
                        .create(
                            this@FeedFragment,
                            container,
                            savedStateOpt,
                            feedFragmentModelComponent,
                            listVideoPlayerFactory,
                        )

                is FeedType.Grid ->
                    viewComponentFactory.gridFeedViewComponentFactory
                        .create(
                            this@FeedFragment,
                            container,
                            savedStateOpt,
                            feedType.columnCount,
                            feedFragmentModelComponent,
                        )

                FeedType.CompactLinear ->
                    viewComponentFactory.compactLinearFeedViewComponentFactory
                        .create(
                            this@FeedFragment,
                            container,
                            savedStateOpt,
                            feedFragmentModelComponent,
                        )
            }

        viewComponentController = viewComponent.feedViewComponentController.also { controller ->
            controller.start()
        }

        // The isStateSaved guard is needed because a fragment's arguments cannot be replaced once
        // its state is saved. The cleared first post id, push payload and push id become the main
        // feed source's sort key, cursor and source, so clearing them keeps a rebuilt view from
        // applying them again.
        if (config.feedMode is FeedMode.MainFeed && !isStateSaved) {
            // Replaces the arguments with a main feed mode whose launch parameters are cleared
            arguments = config.copy(
                feedMode = (config.feedMode as FeedMode.MainFeed).copy(
                    firstPostId = null,
                    pushPayload = null,
                    pushId = null
                )
            ).toBundle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The field is nulled first and state is saved before release, so the bundle reflects the
        // still-live controller and later callbacks see no view.
        viewComponentController?.also { controller ->
            viewComponentController = null
            Bundle().also { bundle ->
                controller.saveState(bundle)
                savedViewState = bundle
            }
            controller.release()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewComponentController?.fragmentViewCallbackDispatcher?.onViewStateRestored()
    }

    override fun onResume() {
        super.onResume()
        viewComponentController?.also { controller: FeedPresenter ->
            controller.model.feedLoadersHandler.onWindowActive()
            if (controller.model.feedMode is FeedMode.MainFeed) {
                // For the main feed, the first post id is reset on every resume, not only the
                // first.
                controller.model.resetFirstPostId()
            }
            controller.fragmentViewCallbackDispatcher
                .onResumeFragmentView()
        }
    }

    override fun onPause() {
        super.onPause()
        viewComponentController?.also { controller ->
            controller.model.feedLoadersHandler.onWindowInactive()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the live view state, or the state kept from onDestroyView when there is no view.
        viewComponentController?.also { controller ->
            Bundle().also { saveViewState ->
                controller.saveState(saveViewState)
                outState.putBundle(SAVE_VIEW_STATE_KEY, saveViewState)
            }
        } ?: savedViewState?.let { state -> outState.putBundle(SAVE_VIEW_STATE_KEY, state) }
    }

    override fun setSearchQuery(query: String) {
        viewComponentController?.setSearchQuery(query)
    }

    override fun clearSearchAction() {
        viewComponentController?.model?.closeSearch()
    }

    /**
     * Shows the feed as [feedType] with [paddings] applied from the start; the feed's analytics
     * session continues under [eventData]. Does nothing while the view is not created.
     */
    fun setDefaultFeed(feedType: FeedType, eventData: EventData, paddings: Rect) {
        viewComponentController?.model?.let { model ->
            model.updateState {
                copy(
                    recyclerViewState = FeedRecyclerViewState(feedType, null, paddings),
                    feedSession = FeedEventHolder(eventData, model.reporter),
                )
            }
        }
    }

    override fun getInstanceKey(): String = instanceKey

    // The feed view sets its "LOADING_COMPLETED_" result under the instance key.
    override fun loadingKey(): String = instanceKey

    override fun completeLoading() {
        // Completing loading reloads the feed through the loaders handler; without a view it does
        // nothing.
        viewComponentController?.model?.feedLoadersHandler?.reload()
    }

    companion object {
        /**
         * Key of the nested bundle that holds the controller's view state inside the
         * instance-state bundle.
         */
        private const val SAVE_VIEW_STATE_KEY = "save_view_state"
    }
}
