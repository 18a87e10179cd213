/*
 * Hosts the search screen. It reads a SearchConfig from the arguments or falls back to a default,
 * and uses it to settle the feed histogram state and to build the search view controller inside an
 * inflated stub. The screen component lives in the view model, so it outlives the view. The view
 * controller is started for each view and released in onDestroyView.
 */
package com.yandex.rhythm.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.yandex.rhythm.search.di.SearchFragmentViewComponent
import androidx.core.os.BundleCompat
import fragmentargs.CONFIG_ARG
import app.histogram.FeedHistogramReporter
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.navigation2.toBundle
import app.search.SearchMode
import app.search.SearchScreenComponent
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import utils.unsafeLazy

internal class SearchFragment(
    private val componentFactory: SearchFragmentViewComponent.Factory,
    val viewModelFactory: SearchViewModelFactory,
    private val mviViewInflater: StubInflater,
    private val feedHistogramReporter: FeedHistogramReporter,
) : BaseFragment() {

    /**
     * The same factory is handed out on every request, so the view model and the component it
     * holds survive view recreation.
     */
    private val viewModel by viewModels<SearchViewModel>(factoryProducer = { viewModelFactory })

    // Falls back to a default config when no config argument was passed
    private val config: SearchConfig by SearchConfig().let { default ->
        unsafeLazy {
            val args = arguments
            val parcelable: Parcelable? = when {
                args == null -> null
                // From API 33 on, the type-checked BundleCompat lookup is used; older releases use
                // the untyped getter.
                Build.VERSION.SDK_INT >= 33 -> BundleCompat.getParcelable(args, CONFIG_ARG, SearchConfig::class.java)
                else -> args.getParcelable("CONFIG_ARG")
            }
            (parcelable ?: default) as SearchConfig
        }
    }
    private var searchComponent: SearchScreenComponent? = null

    /**
     * Both insets are consumed only below API 31; from 31 on both properties return false.
     */
    override val consumesTopInsets: Boolean get() = Build.VERSION.SDK_INT < 31

    override val consumesBottomInsets: Boolean get() = Build.VERSION.SDK_INT < 31

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The feed histogram stays pending only for a default or post search opened before the lifecycle is resumed
        val initialSearchType = config.initialSearchType
        // Because && binds tighter than ||, any mode other than POST completes the histogram even
        // when not resumed. For example, a non-POST mode at CREATED completes it, while POST at
        // CREATED does not.
        if (initialSearchType != null && initialSearchType != SearchMode.POST ||
            viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        ) {
            feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
        }
        super.onViewCreated(view, savedInstanceState)
        val root = mviViewInflater.inflateStub(
            R.layout.rhythm_search_content_layout,
            R.id.stub,
            R.id.rhythm_search_content_root,
            view,
        )

        viewModel.apply {
            // Creates and stores the component only on the first view; later views reuse it.
            val componentSource = component ?: run {
                factory.create(config).also {
                    component = it
                }
            }
            val component = componentFactory.create(
                component = componentSource,
                fragment = this@SearchFragment,
                view = root,
                config = config,
            ).getViewController().also {
                // Started at once and released in onDestroyView, so each view gets its own
                // controller bound to the new root.
                it.start()
            }
            searchComponent = component
        }

        // When no arguments were given, the default config is set as arguments, so later reads
        // through this path find a config.
        if (arguments == null) {
            arguments = SearchConfig().toBundle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchComponent?.release()
        searchComponent = null
    }
}
