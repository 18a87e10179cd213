/*
 * Declares a non-root scoped component built from a SearchConfig, exposing EventData next to the
 * SearchModel it serves as ModelSource.
 */
package com.yandex.rhythm.search.di

import app.di.RootScope
import app.model.ModelSource
import app.search.SearchModel

import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.search.SearchConfig

@RootScope(isRoot = false)
interface SearchModelComponent : ModelSource<SearchModel> {

    override val model: SearchModel

    val eventData: EventData

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: SearchConfig): SearchModelComponent
    }
}
