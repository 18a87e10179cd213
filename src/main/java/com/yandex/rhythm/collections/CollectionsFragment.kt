/*
 * Hosts the collections list. A view model hands out a model component built from the fragment
 * arguments, and each created view gets a view component built on an inflated stub, which is then
 * started. That presenter lives only between onViewCreated and onDestroyView. On destroy its state
 * is saved into a Bundle kept by the fragment, and that Bundle is passed to the next view
 * component or written to the instance state when no view exists. refresh and finishLoading let a
 * host reload the data and stop an enclosing pull-to-refresh indicator.
 */
package com.yandex.rhythm.collections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.collections.CollectionsFragmentDependencies
import app.collections.CollectionsViewModel
import app.collections.CollectionsViewModelFactory
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.di.CollectionsFragmentViewComponent
import app.core.ExternalOptional
import loading.ContainerSizeProvider
import app.mvi.StubInflater
import app.ui2.ExceptionMessages
import fragmentargs.read

class CollectionsFragment(
    private val componentFactory: CollectionsFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
    val viewModelFactory: CollectionsViewModelFactory,
) : Fragment(R.layout.collections_fragment), ContainerSizeProvider {

    override val screenName: String = "COLLECTIONS"

    /**
     * Reads the config from the arguments only on first access, which happens in onViewCreated,
     * after the arguments are set.
     */
    private val configHolder = ExceptionMessages.createLazy {
        arguments.read<CollectionsFragmentConfig>()
    }

    /**
     * Created through viewModels, so the view model outlives each view and serves every view
     * recreation.
     */
    private val viewModel = viewModels<CollectionsViewModel> { viewModelFactory }

    private var viewComponent: CollectionsFragmentDependencies? = null
    /**
     * State of the last destroyed view while the fragment lives on; onViewCreated prefers it over
     * savedInstanceState.
     */
    private var savedViewState: Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stubView = mviViewInflater.inflateStub(2131558476, 2131362955, 2131362109, view)
        val modelComponent = viewModel.value.getModelComponent(configHolder.value)
        val fragmentViewScopeStateHolder =
            ExternalOptional<Bundle?>(savedViewState ?: savedInstanceState?.getBundle(SAVED_VIEW_STATE))
        val component = componentFactory
            .create(modelComponent, this, stubView, fragmentViewScopeStateHolder)
            .presenter
        component.start()
        viewComponent = component
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewComponent?.let { component ->
            viewComponent = null
            // Saving before release keeps the view state for the next onViewCreated; clearing
            // viewComponent first makes onResume and refresh skip a released component.
            savedViewState = Bundle().also(component::saveState)
            component.release()
        }
    }

    override fun onResume() {
        super.onResume()
        viewComponent?.fragmentViewCallbackDispatcher?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle is put into outState before saveState fills it, so the filled bundle ends up
        // under SAVED_VIEW_STATE.
        viewComponent?.saveState(
            Bundle().also { savedBundle ->
                outState.putBundle(SAVED_VIEW_STATE, savedBundle)
            }
        )
        // With no view, the state kept at the last onDestroyView is written instead, so it is not
        // lost.
        if (viewComponent == null) savedViewState?.let { outState.putBundle(SAVED_VIEW_STATE, it) }
    }

    fun refresh() {
        viewComponent?.model?.loadCollections(true)
    }

    /**
     * Ends the pull-to-refresh of the screen that hosts this tab, once the list is not refreshing.
     */
    fun finishLoading() {
        // Walks up the parent chain to the nearest SwipeRefreshLayout; if there is none, parent
        // ends as null and nothing changes.
        var parent = view?.parent
        while (parent != null && parent !is SwipeRefreshLayout) {
            parent = parent.parent
        }
        parent?.isRefreshing = false
    }

    private companion object {

        private const val SAVED_VIEW_STATE = "SAVED_VIEW_STATE"
    }
}
