/*
 * A component marked as a non-root scope, created from a CreatePostFragmentConfig. It serves as
 * the ModelSource of CreatePostModel, and the create-post view component factory takes it as
 * input.
 */
package com.yandex.rhythm.business.post.create.di

import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.create.CreatePostModel

@RootScope(isRoot = false)
internal interface CreatePostModelComponent : ModelSource<CreatePostModel> {

    override val model: CreatePostModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: CreatePostFragmentConfig): CreatePostModelComponent
    }
}
