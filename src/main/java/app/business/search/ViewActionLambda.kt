package app.business.search

class ViewActionLambda (
    private val model: BusinessSearchModel,
    private val action: BusinessSearchAction.SubscriptionsSwitchClick
) {
    suspend operator fun invoke() {
        // The second argument is passed as null by position.
        model.subscriptionsCacheHelper.handleAction(
            subscriptionId = action.businessId,
            null,
            eventData = model.eventData,
            onSubscriptionChanged = { business ->
                model.updateState(items = model.businesses.map {
                    // Only the clicked row is replaced, keeping the rest of the list and its
                    // order.
                    if (it.businessId == action.businessId) business else it
                })
            }
        )
    }
}
