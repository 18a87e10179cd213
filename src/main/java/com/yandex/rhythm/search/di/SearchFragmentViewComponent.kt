/*
 * Declares an internal non-root scoped component whose Factory takes the SearchModelComponent, the
 * SearchFragment, its view and the SearchConfig, and whose getViewController returns a
 * SearchScreenComponent.
 */
package com.yandex.rhythm.search.di

import android.view.View

import app.di.RootScope
import app.search.SearchScreenComponent

import com.yandex.rhythm.search.SearchConfig
import com.yandex.rhythm.search.SearchFragment

@RootScope(isRoot = false)
internal interface SearchFragmentViewComponent {

    fun getViewController(): SearchScreenComponent

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            component: SearchModelComponent,
            fragment: SearchFragment,
            view: View,
            config: SearchConfig,
        ): SearchFragmentViewComponent
    }
}
