/*
 * Declares a non-root scoped view component. Its factory takes the fragment, its view and a model
 * component that is already built, and it exposes a BusinessProfileBinding as presenter.
 */
package com.yandex.rhythm.profile.business.di

import android.view.View
import business.profile2.BusinessProfileBinding
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import app.di.RootScope

@RootScope(isRoot = false)
internal interface BusinessProfileFragmentViewComponent {

    val presenter: BusinessProfileBinding

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(
            fragment: BusinessProfileFragment,
            view: View,
            model: BusinessProfileModelComponent,
        ): BusinessProfileFragmentViewComponent
    }
}
