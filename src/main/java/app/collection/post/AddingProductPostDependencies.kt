/*
 * Hands the base MVI component parts that are already built instead of constructing them. Each
 * create method returns the model, view controller or navigation effect source passed to the
 * constructor, so every call yields the same instance.
 */
package app.collection.post

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

internal class AddingProductPostDependencies(
    private val model: AddingProductPostModel,
    private val viewController: AddingProductPostView,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<AddingProductPostAction, AddingProductPostEvent, AddingProductPostViewState, AddingProductPostModel, AddingProductPostView>() {

    override fun createModel(): AddingProductPostModel {
        return model
    }

    override fun createViewController(): AddingProductPostView {
        return viewController
    }

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }
}
