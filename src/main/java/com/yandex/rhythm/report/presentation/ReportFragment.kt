/*
 * Shows the report screen. On each view creation it takes the model component from the view model,
 * creating it from the config only the first time. It then builds a view component for this
 * fragment and attaches it to the root view.
 */
package com.yandex.rhythm.report.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.di.ReportFragmentComponent
import app.mvi.BaseFragment
import reportviewmodel.ReportViewModel
import reportviewmodel.ReportViewModelFactory
import fragmentargs.read
import utils.unsafeLazy

internal class ReportFragment(
    val reportComponentFactory: ReportFragmentComponent.Factory,
    val reportViewModelFactory: ReportViewModelFactory,
) : BaseFragment() {
    val viewModel by viewModels<ReportViewModel>(factoryProducer = reportViewModelFactory::create)
    /**
     * Read from the fragment arguments on first access only, then cached.
     */
    val config: ReportConfig by unsafeLazy { arguments.read<ReportConfig>() }

    override fun markFragmentReady() {
        super.markFragmentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // The model component is kept in the view model, so a recreated view reuses the same
            // model instead of building a new one.
            val modelSource = modelComponent ?: modelComponentFactory.create(config).also {
                modelComponent = it
            }

            // A new view component is created for every view, but it always shares the model
            // component held by the view model.
            val component = reportComponentFactory.create(config, this@ReportFragment, modelSource)
            component.viewComponent
            component.viewComponent.addToAndForget(view as ViewGroup)
        }
    }

}
