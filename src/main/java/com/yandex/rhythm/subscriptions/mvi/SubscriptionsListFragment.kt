/*
 * Hosts the subscriptions list screen. When the view is created, it reads a
 * SubscriptionsListConfig from the fragment arguments and hands it to the view model, which
 * returns a model-level component. It then builds a presenter component from that model and this
 * fragment, and attaches the presenter to the root view. The presenter is kept only so that
 * onDestroyView can release it.
 */
package com.yandex.rhythm.subscriptions.mvi

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui2.NavigationDataBundles
import com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListFragmentComponent
import app.mvi.BaseFragment
import subscriptions.list.SubscriptionsPresenter
import subscriptions.list.SubscriptionsViewModel
import subscriptions.list.SubscriptionsViewModelFactory

internal class SubscriptionsListFragment(
    private val componentFactory: SubscriptionsListFragmentComponent.Factory,
    private val viewModelFactory: SubscriptionsViewModelFactory,
) : BaseFragment() {

    private val viewModel: SubscriptionsViewModel by viewModels { viewModelFactory }

    private var component: SubscriptionsPresenter? = null

    /**
     * Not synchronized because it is read only from onViewCreated on the main thread. The
     * arguments are parsed once and then reused when the view is recreated.
     */
    private val config = lazy(LazyThreadSafetyMode.NONE) {
        NavigationDataBundles.fromBundle<SubscriptionsListConfig>(arguments)
    }

    /**
     * Below API 31 (S) this fragment consumes the bottom insets itself. From S onward it does not.
     */
    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override fun adjustsBottomInsets(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the config throws if the fragment was opened with navigation data of another
        // type.
        val modelComponent = viewModel.setupComponent(config.value)
        val presenterComponent = componentFactory.create(modelComponent, this)
        component = presenterComponent.presenter()
        presenterComponent.presenter().addToAndForget(view as ViewGroup)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after release means a repeated destroy cannot release the same
        // presenter twice.
        component?.release()
        component = null
    }
}
