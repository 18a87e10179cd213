/*
 * Declares a view component built from an alert fragment, its content view and an alert model
 * component, exposing AlertDependencies as its view delegate.
 */
package com.yandex.rhythm.bottomsheet.alert.di

import bottomsheet.alert.AlertDependencies
import android.view.View
import com.yandex.rhythm.bottomsheet.alert.AlertFragment
import app.di.RootScope

@RootScope(isRoot = false)
interface AlertFragmentViewComponent {
    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(
            fragment: AlertFragment,
            view: View,
            modelComponent: AlertModelComponent,
        ): AlertFragmentViewComponent
    }

    val viewDelegate: AlertDependencies
}
