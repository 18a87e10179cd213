/*
 * Declares a non-root scoped component that its Factory builds from a
 * BusinessSearchModelComponent, the fragment and its view, and that returns a
 * BusinessSearchPresenter as the view controller.
 */
package com.yandex.rhythm.search.business.di

import android.view.View

import app.business.search.BusinessSearchFragment
import app.business.search.BusinessSearchPresenter
import app.di.RootScope

@RootScope(isRoot = false)
interface BusinessSearchFragmentViewComponent {

    fun getViewController(): BusinessSearchPresenter

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            component: BusinessSearchModelComponent,
            fragment: BusinessSearchFragment,
            view: View,
        ): BusinessSearchFragmentViewComponent
    }
}
