/*
 * Declares a non-root scoped component. Its Factory builds it from an
 * ApplicationAboutModelComponent, and it exposes an AboutPresenter as its model.
 */
package com.yandex.rhythm.onboarding.about.di

import app.about.AboutPresenter
import app.di.RootScope

@RootScope(isRoot = false)
interface ApplicationAboutScreenComponent {
    val model: AboutPresenter

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(modelComponent: ApplicationAboutModelComponent): ApplicationAboutScreenComponent
    }
}
