/*
 * Declares a non-root scoped view component. Its factory combines a user profile model component,
 * the fragment and its inflated view, and it exposes the UserProfileComponent that the fragment
 * starts and later releases.
 */
package com.yandex.rhythm.profile.user.di

import android.view.View
import com.yandex.rhythm.profile.user.UserProfileFragment
import app.di.RootScope
import app.profile.ui.UserProfileComponent

@RootScope(isRoot = false)
interface UserProfileFragmentViewComponent {

    val presenter: UserProfileComponent

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(
            modelSource: UserProfileModelComponent,
            fragment: UserProfileFragment,
            view: View,
        ): UserProfileFragmentViewComponent
    }
}
