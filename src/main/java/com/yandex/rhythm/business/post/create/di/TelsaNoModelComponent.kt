package com.yandex.rhythm.business.post.create.di

import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.business.post.create.TelsaNoFragmentConfig
import com.yandex.rhythm.business.post.create.TelsaNoModel

@RootScope(isRoot = false)
internal interface TelsaNoModelComponent : ModelSource<TelsaNoModel> {

    /**
     * Model lives in this component rather than the view one, so it survives view recreation.
     */
    override val model: TelsaNoModel

    @RootScope.ScopeMarker
    interface Factory {
        /**
         * One model component per config; the config is its only input.
         */
        fun create(config: TelsaNoFragmentConfig): TelsaNoModelComponent
    }
}
