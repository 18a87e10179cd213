/*
 * Declares the component that builds the product-creation model from the fragment config alone, so
 * its factory needs no fragment or view to create the model.
 */
package com.yandex.rhythm.business.product.create.di

import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import app.di.RootScope
import app.model.ModelSource
import product.create.CreatingProductModel

@RootScope(isRoot = false)
interface CreatingProductModelComponent : ModelSource<CreatingProductModel> {

    override val model: CreatingProductModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: CreatingProductFragmentConfig): CreatingProductModelComponent
    }
}
