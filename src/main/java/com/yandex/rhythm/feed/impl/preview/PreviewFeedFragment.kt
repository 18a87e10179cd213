/*
 * Hosts the preview feed screen. On view creation it inflates a layout stub into the fragment's
 * view and gets a model component from the view model for the config read from arguments. It then
 * builds a view component from that model component, the fragment and the container, and starts
 * that component's injector as the presenter. The presenter is released in onDestroyView, so it
 * belongs to one view, while the model component comes from a view model that can outlive the
 * view.
 */
package com.yandex.rhythm.feed.impl.preview

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.rhythm.feed.impl.R
import com.yandex.rhythm.feed.impl.preview.di.PreviewFeedFragmentViewComponent
import app.mvi.BaseFragment
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy
import feed.preview.PreviewFeedComponent
import feed.preview.PreviewFeedViewModel
import feed.preview.PreviewFeedViewModelFactory

class PreviewFeedFragment(
    private val componentFactory: PreviewFeedFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
    private val viewModelFactory: PreviewFeedViewModelFactory,
) : BaseFragment() {

    private val viewModel: PreviewFeedViewModel by viewModels { viewModelFactory }

    /**
     * Read lazily on first use in onViewCreated, so the arguments must hold a PreviewFeedConfig by
     * then.
     */
    private val config by unsafeLazy { arguments.read<PreviewFeedConfig>() }

    private var presenter: PreviewFeedComponent? = null

    /**
     * Top insets are consumed only below Android 12 (API 31), and bottom insets follow the same
     * rule.
     */
    override val consumesTopInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override val consumesBottomInsets: Boolean
        get() = consumesTopInsets

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val container = mviViewInflater.inflateStub(R.layout.ps_feed_preview_fragment, R.id.ps_stub_root, R.id.ps_feed_preview_stub_root_portrait, view)

        val feedFragmentModelComponent = viewModel.getOrCreateFragmentModelComponent(config)
        val feedFragmentInjector = componentFactory.create(feedFragmentModelComponent, this, container).getInjector().apply {
            start()
        }
        presenter = feedFragmentInjector
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before release, so a repeated onDestroyView finds null and never
        // releases the same presenter twice.
        presenter?.let {
            presenter = null
            it.release()
        }
    }
}
