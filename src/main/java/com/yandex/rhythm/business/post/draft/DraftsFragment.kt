/*
 * Hosts the drafts screen. When its view is created, it inflates a stub layout and builds a view
 * component from three inputs: the view model's model component for the config, the fragment and
 * the inflated view. It then starts the resulting DraftsHolder. The holder is kept only from
 * onViewCreated until onDestroyView, while the view model can outlive the view.
 */
package com.yandex.rhythm.business.post.draft

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.rhythm.business.post.draft.di.DraftsFragmentViewComponent
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.ui2.NavigationDataBundles
import utils.unsafeLazy

class DraftsFragment(
    private val componentFactory: DraftsFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
    private val viewModelFactory: DraftsViewModelFactory,
) : BaseFragment() {

    private var viewComponent: DraftsHolder? = null

    private val viewModel: DraftsViewModel by viewModels { viewModelFactory }

    /**
     * Read from the fragment arguments on first access, so arguments must be set before the config
     * is used.
     */
    private val config: DraftsFragmentConfig by unsafeLazy { NavigationDataBundles.fromBundle(arguments) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the field before release, so that a holder is released only once and is not kept
        // after its view is gone.
        viewComponent?.let {
            viewComponent = null
            it.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mviView = mviViewInflater.inflateStub(
            R.layout.feed_component,
            R.id.stub,
            R.id.surface,
            view,
        )

        viewComponent = componentFactory.create(
            viewModel.getComponent(config), this, mviView
        ).getFragmentComponent()
            .apply {
                start()
            }
    }

    /**
     * Returns true only below Android 12 (S); from S on, this property and the bottom one return
     * false.
     */
    override val consumesTopInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
