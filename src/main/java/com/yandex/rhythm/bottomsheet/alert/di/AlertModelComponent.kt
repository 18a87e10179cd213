/*
 * Declares a model component created from an alert fragment config; as a model source it exposes
 * an AlertModel as its model.
 */
package com.yandex.rhythm.bottomsheet.alert.di

import bottomsheet.alert.AlertModel
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
interface AlertModelComponent : ModelSource<AlertModel> {
    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(config: AlertFragmentConfig): AlertModelComponent
    }

    override val model: AlertModel
}
