package app.business.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * A lambda to launch flow collection while searching businesses.
 */
class ObserveUpdatesLambda(private val model: BusinessSearchModel) {

    suspend operator fun invoke() {
        model.subscriptionsObserver.stateView.collect(ObserveUpdatesCollector(model))
    }

    /**
     * Used to update existing businesses if something changed.
     */
    private class ObserveUpdatesCollector(
        private val model: BusinessSearchModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // A null profile leaves the list untouched, so a failed reload never drops an existing
            // row.
            val business = model.loader.loadBusinessProfile(value) ?: return
            // Only the row with the emitted id is swapped; rows not in the current list are
            // ignored.
            val updated = model.businesses.map {
                if (it.businessId == value) business else it
            }
            model.updateState(items = updated)
        }
    }
}
