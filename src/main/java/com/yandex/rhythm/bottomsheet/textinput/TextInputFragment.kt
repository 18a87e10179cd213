/*
 * Hosts the text-input screen, inflating its content into the stub of the button_actions_fragment
 * container layout. The model component comes from the view model: if none is stored yet, one is
 * created from the config and stored, so later views reuse it. A view component is then built
 * around this fragment, the content view and that model, and its screen is started. The screen is
 * released and dropped when the view is destroyed.
 */
package com.yandex.rhythm.bottomsheet.textinput

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.textinput.di.TextInputFragmentViewComponent
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy
import textinput.TextInputScreen
import textinput.TextInputViewModel
import textinput.TextInputViewModelFactory

class TextInputFragment(
    private val viewModelFactory: TextInputViewModelFactory,
    private val componentFactory: TextInputFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.button_actions_fragment) {
    private val viewModel by viewModels<TextInputViewModel> { viewModelFactory }
    /**
     * Parsed from the arguments on first access in onViewCreated, and only needed when no model
     * component is stored yet.
     */
    private val config: TextInputFragmentConfig by unsafeLazy { arguments.read() }

    private var viewComponent: TextInputScreen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflates the content layout into the stub of the container view
        val contentView = layoutInflater.inflateStub(
            layoutId = R.layout.text_input_content,
            stubId = R.id.contentStub,
            inflatedId = R.id.textInputFragmentRoot,
            parent = view,
        )
        // The model component is created once and kept by the view model
        val modelComponent = viewModel.component
            ?: viewModel.factory.create(config).also { viewModel.component = it }
        // A new view component is built for every created view, while the model component above is
        // shared across them.
        viewComponent = componentFactory.create(
            fragment = this,
            view = contentView,
            modelComponent = modelComponent,
        ).viewDelegate.also(TextInputScreen::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is nulled before release, so a repeated destroy call finds nothing to release
        // twice.
        viewComponent?.run {
            viewComponent = null
            release()
        }
    }
}
