/*
 * Watches the business authorization state and updates the presenter state whenever a business
 * logs in or out; run stays in collect until the flow ends or its coroutine is cancelled.
 */
package feed3

import app.auth.BusinessAuthState
import app.common.ModelStateReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ResultEventCollector(
    private val model: FeedPresenter2,
) {
    suspend fun run(scope: CoroutineScope) {
        val flow = model.accountManager.businessState
        flow.collect(ResultEmitter(model))
    }

    class ResultEmitter(
        private val model: FeedPresenter2,
    ) : FlowCollector<BusinessAuthState> {
        override suspend fun emit(value: BusinessAuthState) {
            when(value) {
                is BusinessAuthState.BusinessLoggedIn,
                is BusinessAuthState.BusinessLoggedOut -> {
                    this.model.updateState(ModelStateReducer(6, this.model))
                }
                // An unknown state triggers no update.
                BusinessAuthState.BusinessUnknown -> {  }
            }
        }
    }
}
