/*
 * Non-root Yatagan component that exposes the WelcomeOnboardingModel as a ModelSource. It is built
 * with no inputs, and the view component's factory takes it as a parent input.
 */
package com.yandex.rhythm.onboarding.welcome.di

import com.yandex.yatagan.Component

import app.model.ModelSource

import onboarding.welcome2.WelcomeOnboardingModel

@Component(isRoot = false)
internal interface WelcomeOnboardingModelComponent: ModelSource<WelcomeOnboardingModel> {

    override val model: WelcomeOnboardingModel

    @Component.Builder
    interface Factory {
        fun create(): WelcomeOnboardingModelComponent
    }
}
