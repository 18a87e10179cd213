/*
 * A component marked as a non-root scope, built from a DraftsFragmentConfig. It provides
 * DraftsModel as a ModelSource and is the model input to DraftsFragmentViewComponent.Factory.
 */
package com.yandex.rhythm.business.post.draft.di

import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.business.post.draft.DraftsFragmentConfig
import com.yandex.rhythm.business.post.draft.DraftsModel

@RootScope(isRoot = false)
interface DraftsModelComponent : ModelSource<DraftsModel> {

    override val model: DraftsModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: DraftsFragmentConfig): DraftsModelComponent
    }
}
