/*
 * Turns callbacks from business rows in the list into SubscriptionsListAction values sent through
 * the view's dispatchAction; avatar load failures are not actions and go to the view's error
 * reporter.
 */
package subscriptions.list

import ui.business.list.BusinessItemDelegate
import com.yandex.rhythm.image.error.ImageLoadException

class BusinessEventListener(
    private val view: SubscriptionsView,
) : BusinessItemDelegate.BusinessItemListener {

    override fun onSubscriptionsSwitchClick(businessId: String) {
        view.dispatchAction(SubscriptionsListAction.SubscriptionsSwitchClick(businessId))
    }

    /**
     * Sends the same SubscriptionsSwitchClick action as a direct switch click, so the model cannot
     * tell the two callbacks apart.
     */
    override fun onSubscriptionSwitchRequested(businessId: String) {
        view.dispatchAction(SubscriptionsListAction.SubscriptionsSwitchClick(businessId))
    }

    override fun onAvatarLoadFailed(exception: ImageLoadException) {
        view.errorReporter.reportAvatarLoadError(exception)
    }

    override fun onProfileClick(businessId: String, publicId: String) {
        view.dispatchAction(SubscriptionsListAction.SubscriptionClick(businessId, publicId))
    }
}
