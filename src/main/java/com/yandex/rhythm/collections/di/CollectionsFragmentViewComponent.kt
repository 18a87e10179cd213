/*
 * Declares the view-scoped component for the collections screen. Its factory joins the model
 * component, the fragment, the inflated view and the optional saved view state, and the component
 * exposes the presenter that the fragment starts, saves and releases.
 */
package com.yandex.rhythm.collections.di

import android.os.Bundle
import android.view.View
import app.collections.CollectionsFragmentDependencies
import com.yandex.rhythm.collections.CollectionsFragment
import app.core.ExternalOptional
import app.di.RootScope

@RootScope(isRoot = false)
interface CollectionsFragmentViewComponent {

    val presenter: CollectionsFragmentDependencies

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            modelComponent: CollectionsModelComponent,
            fragment: CollectionsFragment,
            fragmentView: View,
            savedViewState: ExternalOptional<Bundle?>,
        ): CollectionsFragmentViewComponent
    }
}
