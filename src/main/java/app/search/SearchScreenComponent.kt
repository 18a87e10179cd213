/*
 * Gives the base MVI component its prebuilt model, view controller and navigation processing, the
 * last as the effect source. Each factory method returns the same injected instance on every call.
 */
package app.search

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class SearchScreenComponent(
    val model: SearchModel,
    val viewController: SearchScreen,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<SearchAction, SearchEvent, SearchViewState, SearchModel, SearchScreen>() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): SearchScreen = viewController

    override fun createModel(): SearchModel = model
}
