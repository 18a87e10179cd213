package subscriptions.list

import feed.state.Action
import subscription.ItemAnnotation

/**
 * User intents of the subscriptions list, handled by SubscriptionsListModel.
 */
sealed interface SubscriptionsListAction : Action {
    /** The subscribe or unsubscribe button of a business row. */
    data class SubscriptionsSwitchClick(val businessId: String) : SubscriptionsListAction

    /** A tap on a business row; opens the business page. */
    data class SubscriptionClick(val businessId: String, val publicId: String) : SubscriptionsListAction

    /** The list was scrolled near its end. */
    data object LoadMore : SubscriptionsListAction

    /** The first visible row is now [position]; near the end the next page is asked for. */
    data class ScrolledTill(val position: Int) : SubscriptionsListAction

    data object PullToRefresh : SubscriptionsListAction

    /** The subscription of a listed business changed elsewhere. */
    data class SubscriptionStatusChange(
        val businessId: String,
        val annotation: ItemAnnotation,
    ) : SubscriptionsListAction

    /** The "go to feed" button of the empty list. */
    data object FeedClick : SubscriptionsListAction

    data object BackClick : SubscriptionsListAction

    data class SearchInputChange(val input: String) : SubscriptionsListAction

    data object SearchInputDoneButtonClick : SubscriptionsListAction

    data object SearchClearInputButtonClick : SubscriptionsListAction
}
