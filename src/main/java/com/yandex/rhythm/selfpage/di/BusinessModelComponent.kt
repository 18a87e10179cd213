/*
 * Declares an internal non-root scoped component that a fun-interface Factory builds from a
 * BusinessConfig, exposing the BusinessModel as its ModelSource model.
 */
package com.yandex.rhythm.selfpage.di

import app.di.RootScope
import app.model.ModelSource

import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.BusinessModel

@RootScope(isRoot = false)
internal interface BusinessModelComponent : ModelSource<BusinessModel> {

    override val model: BusinessModel

    @RootScope.ScopeMarker
    fun interface Factory {

        fun create(config: BusinessConfig): BusinessModelComponent
    }
}
