/*
 * Hands a prebuilt model, view controller and navigation effect source to the MVI base, which asks
 * for them through its create methods.
 */
package savepost.ui

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import feed.state.ScreenEvent

/**
 * Joins the saving-post model, view and navigation effects for one fragment view.
 */
internal class SavingPostComponent(
    private val model: SavingPostViewModel,
    private val viewController: SavingPostView,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<SavingPostAction, ScreenEvent, SavingPostState, SavingPostViewModel, SavingPostView>() {

    /**
     * Returns the injected model instead of building one.
     */
    override fun createModel(): SavingPostViewModel = model

    override fun createViewController(): SavingPostView = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
