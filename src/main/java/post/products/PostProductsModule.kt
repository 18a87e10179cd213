/*
 * Plugs a prebuilt model, view controller and navigation processing into the MVI component base;
 * each create method returns the instance passed in instead of building a new one.
 */
package post.products

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import feed.products.ui.PostProductsBaseView
import feed.state.ScreenEvent

class PostProductsModule(
    private val model: PostProductsViewModel,
    private val viewController: PostProductsBaseView<*>,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<PostProductsAction, ScreenEvent, PostProductsViewState, PostProductsViewModel, PostProductsBaseView<*>>() {

    override fun createModel(): PostProductsViewModel = model

    override fun createViewController(): PostProductsBaseView<*> = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
