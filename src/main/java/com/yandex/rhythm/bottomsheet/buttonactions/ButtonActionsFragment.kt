/*
 * Hosts the button-actions screen in a fragment whose content is inflated into a stub of the
 * container layout. On view creation it gets a model component from the view model, keyed by the
 * config read from the arguments, then builds a view component from this fragment, the content
 * view and that model component, and starts its screen. On view destruction the screen is released
 * and dropped, so each view gets a fresh screen while the model component can outlive it.
 */
package com.yandex.rhythm.bottomsheet.buttonactions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import buttonactions.ButtonActionsScreen
import buttonactions.ButtonActionsViewModel
import buttonactions.ButtonActionsViewModelFactory
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsFragmentViewComponent
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy

class ButtonActionsFragment(
    private val viewModelFactory: ButtonActionsViewModelFactory,
    private val componentFactory: ButtonActionsFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.button_actions_fragment) {
    private val viewModel by viewModels<ButtonActionsViewModel> { viewModelFactory }
    /**
     * Read lazily on first use in onViewCreated, so the arguments must hold the config by then.
     */
    private val config: ButtonActionsFragmentConfig by unsafeLazy { arguments.read() }

    private var viewComponent: ButtonActionsScreen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflates the content layout into the stub of the container view
        val contentView = layoutInflater.inflateStub(
            layoutId = R.layout.button_actions_content,
            stubId = R.id.contentStub,
            inflatedId = R.id.buttonActionsFragmentRoot,
            parent = view,
        )
        // The model component is created once and kept by the view model
        val modelComponent = viewModel.getOrCreateComponent(config)
        viewComponent = componentFactory.create(
            fragment = this,
            view = contentView,
            modelComponent = modelComponent,
        ).viewDelegate.also(ButtonActionsScreen::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before release, so it no longer points at the screen even if
        // release throws.
        viewComponent?.run {
            viewComponent = null
            release()
        }
    }
}
