/*
 * Lists the user actions the business search screen handles: subscription toggles and profile taps
 * carry business ids, while the two refresh actions carry no data.
 */
package app.business.search

import feed.state.Action

sealed interface BusinessSearchAction : Action {
    data class SubscriptionsSwitchClick(val businessId: String) : BusinessSearchAction
    data class ProfileClick(val businessId: String, val publicId: String) : BusinessSearchAction
    data object ErrorRefreshClick : BusinessSearchAction
    data object PullToRefresh : BusinessSearchAction
}
