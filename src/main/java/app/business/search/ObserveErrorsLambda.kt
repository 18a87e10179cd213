package app.business.search

import app.auth.BusinessAuthState
import kotlinx.coroutines.flow.FlowCollector

class ObserveErrorsLambda(
    private val model: BusinessSearchModel
) {

    suspend operator fun invoke() {
        model.accountManager.businessState.collect(ErrorEventCollector(model))
    }

    private class ErrorEventCollector(private val model: BusinessSearchModel) : FlowCollector<BusinessAuthState> {
        override suspend fun emit(value: BusinessAuthState) {
            when(value) {
                // Unknown account state is left alone so the screen is not reset before the
                // account is resolved.
                BusinessAuthState.BusinessUnknown -> {

                }
                is BusinessAuthState.BusinessLoggedIn, is BusinessAuthState.BusinessLoggedOut -> {
                    // Both login and logout reload the screen, since subscription flags in the
                    // loaded rows depend on the account.
                    model.updateQuery(model.query, true)
                }
            }
        }
    }
}
