/*
 * Shows an alert sheet's content: when its view is created, it inflates the info panel into the
 * stub of the container layout, takes the model component kept by the view model (building it from
 * the fragment's arguments the first time), and builds a view component whose view delegate is
 * started and held. Because the view model keeps the model component, that component outlives a
 * recreated view, while the view delegate is rebuilt with each view.
 */
package com.yandex.rhythm.bottomsheet.alert

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bottomsheet.alert.AlertDependencies
import bottomsheet.alert.AlertViewModel
import bottomsheet.alert.AlertViewModelFactory
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.di.AlertFragmentViewComponent
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy

class AlertFragment(
    val viewModelFactory: AlertViewModelFactory,
    private val componentFactory: AlertFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.button_actions_fragment) {
    private val viewModel by viewModels<AlertViewModel> { viewModelFactory }
    /**
     * Read lazily on first use, so only after the fragment's arguments are set.
     */
    private val config: AlertFragmentConfig by unsafeLazy { arguments.read() }

    /**
     * Null while no view exists; cleared in onDestroyView so the delegate is not held past its
     * view.
     */
    private var viewComponent: AlertDependencies? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflates the content layout into the stub of the container view
        val contentView = layoutInflater.inflateStub(
            layoutId = R.layout.info_panel,
            stubId = R.id.contentStub,
            inflatedId = R.id.buttonActionsFragmentRoot,
            parent = view,
        )
        // The model component is created once and kept by the view model
        val modelComponent = viewModel.component
            ?: viewModel.factory.create(config).also { viewModel.component = it }
        // The delegate is started before it is stored.
        viewComponent = componentFactory.create(
            fragment = this,
            view = contentView,
            modelComponent = modelComponent,
        ).viewDelegate.also(AlertDependencies::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewComponent = null
    }
}
