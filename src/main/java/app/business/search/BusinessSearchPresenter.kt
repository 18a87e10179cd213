/*
 * Supplies a ready-made model, view controller and navigation processing to BaseMviComponent
 * through its factory hooks. getModel exposes the model so the fragment can forward queries.
 */
package app.business.search

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class BusinessSearchPresenter(
    private val model: BusinessSearchModel,
    private val viewController: SearchViewController,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<BusinessSearchAction, BusinessSearchEvent, BusinessSearchState, BusinessSearchModel, SearchViewController>() {
    override fun createEffectSource() = navigationProcessing
    override fun createViewController() = viewController
    override fun createModel() = model
    fun getModel() = model
}
