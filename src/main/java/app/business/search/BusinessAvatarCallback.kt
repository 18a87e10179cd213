/*
 * Turns row callbacks from the business list into work on the search screen. Avatar load failures
 * go to the host's error reporter, and subscription and profile taps become BusinessSearchAction
 * values passed to the host's dispatchAction.
 */
package app.business.search

import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError
import ui.business.list.BusinessItemDelegate

class BusinessAvatarCallback(private val host: SearchViewController) : BusinessItemDelegate.BusinessItemListener {

    override fun onAvatarLoadFailed(exception: ImageLoadException) {
        host.errorReporter.reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "business_avatar",
            service = "business_search"
        )
    }
    override fun onSubscriptionsSwitchClick(businessId: String) {
        host.dispatchAction(BusinessSearchAction.SubscriptionsSwitchClick(businessId = businessId))
    }
    override fun onSubscriptionSwitchRequested(businessId: String) {
        // Sends the same action as onSubscriptionsSwitchClick, so both callbacks end in one
        // subscription toggle.
        host.dispatchAction(BusinessSearchAction.SubscriptionsSwitchClick(businessId = businessId))
    }
    override fun onProfileClick(businessId: String, publicId: String) {
        host.dispatchAction(BusinessSearchAction.ProfileClick(businessId = businessId, publicId = publicId))
    }
}
