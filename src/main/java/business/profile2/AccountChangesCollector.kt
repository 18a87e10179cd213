/*
 * Turns each emitted auth state into a state change on the business profile model by passing a
 * transform to model.updateState. AccountChangesObserver feeds it the account manager's auth flow,
 * so emissions are applied one at a time, in order.
 */
package business.profile2

import app.auth.AuthState
import app.debug.ui.UpdateStateFunction
import app.post2.FeedStateMapper
import kotlinx.coroutines.flow.FlowCollector
import pkg.feed.author.ChangeSelector

internal class AccountChangesCollector(
    private val model: BusinessProfileModel
) : FlowCollector<AuthState> {
    /**
     * Each cast retypes a transform object as a ScreenState receiver function, which is the type
     * updateState is called with.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        state: AuthState
    ) {
        when (state) {
            is AuthState.LoggedIn -> {
                val business = state.account.accountData.businessProfile
                // Accounts without a business profile leave the state untouched
                if (business != null) {
                    model.updateState(UpdateStateFunction(model, business, 1) as ScreenState.() -> ScreenState)
                }
            }
            is AuthState.LoggedOut -> model.updateState(ChangeSelector(2) as ScreenState.() -> ScreenState)
            AuthState.Unknown -> model.updateState(FeedStateMapper(4) as ScreenState.() -> ScreenState)
        }
    }
}
