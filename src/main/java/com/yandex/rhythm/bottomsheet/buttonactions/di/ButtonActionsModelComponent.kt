/*
 * Declares a model component created from a button-actions config; as a model source it exposes a
 * ButtonActionsPresenter as its model.
 */
package com.yandex.rhythm.bottomsheet.buttonactions.di

import buttonactions.ButtonActionsPresenter
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
interface ButtonActionsModelComponent : ModelSource<ButtonActionsPresenter> {
    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(config: ButtonActionsFragmentConfig): ButtonActionsModelComponent
    }

    override val model: ButtonActionsPresenter
}
