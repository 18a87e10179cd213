/*
 * Plugs this screen into the MVI base component. Each factory override returns the instance passed
 * in at construction, so the base always gets the same model, view and navigation effect source.
 */
package com.yandex.rhythm.collections.post.product.create

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import feed.state.ScreenEvent

internal class CreatingProductPostBinding(
    val model: CreatingProductPostModel,
    val viewController: CreatingProductPostView,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<ViewAction, ScreenEvent, CreatingProductPostViewState, CreatingProductPostModel, CreatingProductPostView>() {

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }

    override fun createViewController(): CreatingProductPostView {
        return viewController
    }

    override fun createModel(): CreatingProductPostModel {
        return model
    }
}
