/*
 * Declares a non-root scoped component. Its Factory builds it from an ApplicationAboutConfig, and
 * it exposes an AboutPresenter as its model.
 */
package com.yandex.rhythm.onboarding.about.di

import app.about.AboutPresenter
import app.di.RootScope
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig

@RootScope(isRoot = false)
interface ApplicationAboutModelComponent {
    val model: AboutPresenter

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(config: ApplicationAboutConfig): ApplicationAboutModelComponent
    }
}
