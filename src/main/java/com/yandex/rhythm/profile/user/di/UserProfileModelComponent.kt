/*
 * Declares a non-root scoped component created with no arguments. It serves a UserProfilePresenter
 * as its ModelSource model, along with EventData, and the fragment passes it into the view
 * component factory.
 */
package com.yandex.rhythm.profile.user.di

import com.yandex.rhythm.metrica.api.EventData
import app.di.RootScope
import app.model.ModelSource
import app.profile.ui.UserProfilePresenter

@RootScope(isRoot = false)
interface UserProfileModelComponent : ModelSource<UserProfilePresenter> {

    override val model: UserProfilePresenter
    val eventData: EventData

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(): UserProfileModelComponent
    }
}
