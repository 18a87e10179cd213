/*
 * Hosts the welcome onboarding screen. Once the base view exists, it inflates the screen layout
 * into a stub, builds the view component around the model component held by the view model, and
 * starts the presenter. The presenter exists only between onViewCreated and onDestroyView. Pause
 * runs the dispatcher's tasks, and resume runs its listeners.
 */
package com.yandex.rhythm.onboarding.welcome.presentation

import app.mvi.BaseFragment
import app.mvi.StubInflater

import viewmodel.CachedResult
import viewmodel.ViewModelFactory

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.yandex.rhythm.onboarding.welcome.R
import com.yandex.rhythm.onboarding.welcome.di.WelcomeOnboardingFragmentViewComponent

import onboarding.welcome2.WelcomeDependencies

internal class WelcomeOnboardingFragment
    constructor(
        private val viewModelFactory: ViewModelFactory,
        private val componentFactory: WelcomeOnboardingFragmentViewComponent.Factory,
        private val mviViewInflater: StubInflater
    ) : BaseFragment() {

    // Scoped to this fragment by androidx viewModels, so it outlives view recreation while the
    // presenter does not.
    private val viewModel: CachedResult by viewModels { viewModelFactory }
    private var presenter: WelcomeDependencies? = null

    override val consumesTopInsets get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = mviViewInflater.inflateStub(
            layoutId = R.layout.screen_onboarding_welcome,
            stubId = R.id.stub,
            inflatedId = R.id.onboarding_root,
            parent = view
        )
        // Each new view gets a new view component, but the model component comes from the view
        // model.
        presenter = componentFactory
            .create(
                viewModel.getOrCreateModelComponent(),
                this,
                container
            )
            .presenter()
            .apply(WelcomeDependencies::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.release()
        // Cleared so that later pause and resume calls skip the dispatcher and the old view is no
        // longer referenced.
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Copies the tasks before running them, so a task that changes the collection cannot break
        // the iteration.
        presenter?.fragmentViewCallbackDispatcher?.tasks?.toList()?.forEach { it.run() }
    }

    override fun onResume() {
        super.onResume()
        presenter
            ?.fragmentViewCallbackDispatcher
            ?.listeners
            ?.toList()
            ?.forEach(Runnable::run)
    }
}
