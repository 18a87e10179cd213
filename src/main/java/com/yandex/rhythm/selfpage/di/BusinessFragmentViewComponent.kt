/*
 * Declares an internal non-root scoped component. Its Factory is a fun interface, so it can be a
 * lambda, and builds it from the BusinessFragment, the inflated view and a BusinessModelComponent.
 */
package com.yandex.rhythm.selfpage.di

import android.view.View

import app.business.ui.SelfPageDependencies
import app.di.RootScope

import com.yandex.rhythm.selfpage.BusinessFragment

@RootScope(isRoot = false)
internal interface BusinessFragmentViewComponent {

    fun getViewController(): SelfPageDependencies

    @RootScope.ScopeMarker
    fun interface Factory {

        fun create(
            fragment: BusinessFragment,
            view: View,
            businessModelComponent: BusinessModelComponent,
        ): BusinessFragmentViewComponent
    }
}
