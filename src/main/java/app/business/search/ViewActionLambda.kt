package app.business.search

class ViewActionLambda (
    private val model: BusinessSearchModel,
    private val action: BusinessSearchAction.SubscriptionsSwitchClick
) {
    suspend operator fun invoke() {
        // The second argument is passed as null by position.
        model.subscriptionsCacheHelper.handleAction(
            action.businessId,
            null,
            model.eventData,
        ) { exception ->
            // The fourth argument is the error callback: the changed row itself arrives through
            // ObserveUpdatesLambda, so a failed change is only reported.
            model.errorReporter.reportError("business_subscribe", exception)
        }
    }
}
