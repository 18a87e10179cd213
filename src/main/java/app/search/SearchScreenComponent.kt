package app.search

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * Wires the search model, screen and navigation handling into one MVI component.
 */
class SearchScreenComponent(
    override val model: SearchModel,
    override val viewController: SearchScreen,
    override val navigationProcessing: NavigationProcessing
) : BaseMviComponent()
