/*
 * Hosts the main feed screen. On view creation it inflates the feed layout into a stub and reuses
 * the model component kept in the ViewModel, or creates and stores one from the config. It then
 * builds a view scope around that model and starts it. The view scope is released and cleared in
 * onDestroyView, so the model component outlives each view while the view scope does not. onStart
 * asks the model to refresh unless it is already loading, and the status bar style is set in
 * onStart and again from night mode in onResume.
 */
package com.yandex.rhythm.feed.impl.main

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.yandex.rhythm.feed.impl.R
import com.yandex.rhythm.feed.impl.main.di.MainFeedFragmentViewComponent
import com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent
import kotlinx.coroutines.launch
import mainfeed.MainFeedViewModel
import mainfeed.MainFeedViewModelFactory
import mainfeed.MainFeedViewScope
import app.histogram.FeedHistogramReporter
import app.mvi.BaseFragment
import app.mvi.StubInflater
import ui.isNightMode
import ui.setLightStatusBars
import utils.unsafeLazy

public class MainFeedFragment(
    private val componentFactory: MainFeedFragmentViewComponent.Factory,
    val mainFeedViewModelFactory: MainFeedViewModelFactory,
    private val mviViewInflater: StubInflater,
    private val feedHistogramReporter: FeedHistogramReporter
) : BaseFragment() {

    /**
     * The ViewModel survives configuration changes, which is why the model component is stored on
     * it rather than on the fragment.
     */
    private val viewModel: MainFeedViewModel by viewModels {
        mainFeedViewModelFactory
    }

    // Falls back to the default config when no arguments were passed
    private val config: MainFeedConfig by unsafeLazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(CONFIG_ARG, MainFeedConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<MainFeedConfig>(CONFIG_ARG)
            }
        } ?: MainFeedConfig()
    }

    /**
     * Non-null only between onViewCreated and onDestroyView, so onStart skips the refresh when no
     * view exists.
     */
    private var viewComponent: MainFeedViewScope? = null

    override fun markFragmentReady() {}

    override val consumesTopInsets: Boolean
        get() = false

    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override fun onDestroyView() {
        super.onDestroyView()
        viewComponent?.release()
        viewComponent = null
    }

    override fun onResume() {
        super.onResume()
        // Light status bars are requested only when the activity is not in night mode.
        activity?.let { it.setLightStatusBars(!it.isNightMode()) }
    }

    override fun onStart() {
        super.onStart()
        activity?.apply {
            setLightStatusBars(false)
            // Refresh the feed unless it is already loading
            viewComponent?.model?.let { model ->
                if (!model.state.getFlow().value.isLoading) {
                    model.scope.launch { model.refresh() }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marks the histogram complete only if the view lifecycle is already RESUMED at the moment
        // the view is created.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
        }
        super.onViewCreated(view, savedInstanceState)

        val rootView: View = mviViewInflater.inflateStub(R.layout.feed_main_screen, R.id.stub, R.id.content, view)

        // The config is read only when the ViewModel holds no component yet; after a view
        // recreation the stored component is reused unchanged.
        val modelComponent: MainFeedModelComponent = viewModel.modelComponent ?: viewModel.modelComponentFactory.createModelComponent(
            config
        ).also {
            viewModel.modelComponent = it
        }

        viewComponent = componentFactory.createViewComponent(
            fragment = this,
            modelComponent = modelComponent,
            rootView = rootView
        )
            .viewScope
            .also { it.start() }
    }

    private companion object {

        const val CONFIG_ARG: String = "CONFIG_ARG"
    }
}
