package subscriptions.list

import app.recyclerview.delegates.BusinessDelegate
import com.yandex.rhythm.image.error.ImageLoadException

class BusinessEventListener(
    private val view: SubscriptionsView,
) : BusinessDelegate.Callbacks {

    override fun onBusinessClicked(businessId: String) {
        view.dispatchAction(SubscriptionsListAction.SubscriptionsSwitchClick(businessId))
    }

    override fun onBusinessMenuRequested(businessId: String) {
        // A menu request dispatches the same switch action as a plain click.
        view.dispatchAction(SubscriptionsListAction.SubscriptionsSwitchClick(businessId))
    }

    override fun onImageLoadError(exception: ImageLoadException) {
        view.errorReporter.reportImageLoadError(exception)
    }

    /**
     * Only this callback carries a public id, so it maps to the distinct SubscriptionClick action.
     */
    override fun onBusinessWithPublicId(businessId: String, publicId: String) {
        view.dispatchAction(SubscriptionsListAction.SubscriptionClick(businessId, publicId))
    }
}
