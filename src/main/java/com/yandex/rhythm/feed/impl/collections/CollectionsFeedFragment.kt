/*
 * Hosts a collection feed screen. It reads CollectionsFeedConfig from the fragment arguments, gets
 * a model component from a fragment-scoped view model, and then builds and starts a view scope on
 * the inflated toolbar and list. The view scope lasts only as long as the view, while the view
 * model outlives recreated views.
 */
package com.yandex.rhythm.feed.impl.collections

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import collectionsfeed.CollectionsFeedComponent
import app.feed.collections.CollectionsFeedViewModel
import collectionsfeed.CollectionsFeedViewModelFactory
import com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedFragmentViewComponent
import utils.unsafeLazy
import fragmentargs.read
import app.histogram.FeedHistogramReporter
import app.mvi.BaseFragment
import app.mvi.StubInflater

class CollectionsFeedFragment(
    private val componentFactory: CollectionsFeedFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
    private val viewModelFactory: CollectionsFeedViewModelFactory,
    private val feedHistogramReporter: FeedHistogramReporter,
) : BaseFragment() {

    private val viewModel: CollectionsFeedViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Arguments are read once, on first access, and both uses in onViewCreated share that config.
     */
    private val configProvider = unsafeLazy { arguments.read<CollectionsFeedConfig>() }
    private var viewComponent: CollectionsFeedComponent? = null


    /**
     * Below Android 12 (API S) the fragment consumes its own insets; from S on, it leaves them.
     */
    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override val consumesTopInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marks the histogram complete only if the view lifecycle is already resumed, and this
        // check runs before super.onViewCreated.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
        }

        super.onViewCreated(view, savedInstanceState)

        val viewRoot = mviViewInflater.inflateStub(
            layoutId = R.layout.collections_feed_toolbar,
            stubId = R.id.collectionFeedToolbar,
            inflatedId = R.id.collectionFeedContentRecyclerView,
            parent = view
        )

        val modelComponent = viewModel.getModelComponent(configProvider.value)
        viewComponent = componentFactory
            .createViewComponent(modelComponent, this, viewRoot, configProvider.value)
            .viewScope
            .apply { start() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The field is cleared before release, so it never holds a scope that has already been
        // released.
        viewComponent?.let {
            viewComponent = null
            it.release()
        }
    }
}
