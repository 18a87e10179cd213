package com.yandex.rhythm.business.post.draft

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.rhythm.business.post.draft.di.SolbeDexFragmentViewComponent
import solbedex.SolbeDexHolder
import solbedex.SolbeDexViewModel
import solbedex.SolbeDexViewModelFactory
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.ui2.NavigationDataBundles
import utils.unsafeLazy

class SolbeDexFragment(
    private val componentFactory: SolbeDexFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
    private val viewModelFactory: SolbeDexViewModelFactory,
) : BaseFragment() {

    /**
     * Held only between onViewCreated and onDestroyView; null outside that window.
     */
    private var viewComponent: SolbeDexHolder? = null

    private val viewModel: SolbeDexViewModel by viewModels { viewModelFactory }

    private val config: SolbeDexFragmentConfig by unsafeLazy { NavigationDataBundles.fromBundle(arguments) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before release so a re-entrant destroy or a later view callback never sees a
        // released holder.
        viewComponent?.let {
            viewComponent = null
            it.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflates the feed stub into the container inside the fragment view; must run before the
        // component is built since the component takes this view.
        val mviView = mviViewInflater.inflateStub(
            R.layout.feed_component,
            R.id.stub,
            R.id.surface,
            view,
        )

        // The model component comes from the view model, so it is shared across view recreations;
        // only the holder is rebuilt.
        viewComponent = componentFactory.create(
            viewModel.getComponent(config), this, mviView
        ).getFragmentComponent()
            .apply {
                start()
            }
    }

    /**
     * Below Android 12 the fragment consumes top insets itself; from 12 on it leaves them alone.
     */
    override val consumesTopInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
