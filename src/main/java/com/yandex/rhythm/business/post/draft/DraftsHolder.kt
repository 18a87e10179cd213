/*
 * Hands the injected model, view and navigation processing to the base MVI component. Each factory
 * method returns the same instance it was given and does not build a new one.
 */
package com.yandex.rhythm.business.post.draft

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class DraftsHolder(
    private val model: DraftsModel,
    private val viewController: DraftsView,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<DraftsAction, DraftsEvent, DraftsViewState, DraftsModel, DraftsView>() {

    override fun createViewController(): DraftsView = viewController
    override fun createModel(): DraftsModel = model
    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
