/*
 * Declares a view component built from a button-actions fragment, its content view and the
 * button-actions model component, exposing the ButtonActionsScreen that the fragment starts and
 * later releases.
 */
package com.yandex.rhythm.bottomsheet.buttonactions.di

import android.view.View
import buttonactions.ButtonActionsScreen
import com.yandex.rhythm.bottomsheet.buttonactions.ButtonActionsFragment
import app.di.RootScope

@RootScope(isRoot = false)
interface ButtonActionsFragmentViewComponent {
    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(
            fragment: ButtonActionsFragment,
            view: View,
            modelComponent: ButtonActionsModelComponent,
        ): ButtonActionsFragmentViewComponent
    }

    val viewDelegate: ButtonActionsScreen
}
