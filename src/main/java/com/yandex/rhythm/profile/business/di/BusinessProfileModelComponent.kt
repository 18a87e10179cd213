/*
 * Declares a non-root scoped component built from a BusinessProfileFragmentConfig. Through
 * ModelSource it provides the BusinessProfileModel, along with EventData.
 */
package com.yandex.rhythm.profile.business.di

import business.profile2.BusinessProfileModel
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
internal interface BusinessProfileModelComponent : ModelSource<BusinessProfileModel> {

    override val model: BusinessProfileModel
    /**
     * Callers that hold only this component can read the event data next to the model.
     */
    val eventData: EventData

    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(config: BusinessProfileFragmentConfig): BusinessProfileModelComponent
    }
}
