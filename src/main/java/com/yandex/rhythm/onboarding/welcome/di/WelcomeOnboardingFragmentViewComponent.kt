/*
 * Non-root Yatagan component for the fragment's view scope. Its Factory builds it from the model
 * component, the fragment and the inflated view, and presenter() returns the WelcomeDependencies
 * that the fragment starts and later releases.
 */
package com.yandex.rhythm.onboarding.welcome.di

import com.yandex.yatagan.Component

import android.view.View

import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment

import onboarding.welcome2.WelcomeDependencies

@Component(isRoot = false)
internal interface WelcomeOnboardingFragmentViewComponent {

    fun presenter(): WelcomeDependencies

    @Component.Builder
    interface Factory {
        fun create(
            modelComponent: WelcomeOnboardingModelComponent,
            fragment: WelcomeOnboardingFragment,
            view: View
        ): WelcomeOnboardingFragmentViewComponent
    }
}
