/*
 * Turns a stream of (previous, current) business state pairs into login transitions, emitting one
 * value per pair: a transition when the pair crosses between logged in and logged out, and null
 * otherwise.
 */
package app.account

import app.auth.BusinessAuthState
import app.auth.BusinessAuthTransition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NAME_SHADOWING")
internal class PairFilterFlow internal constructor(
    private val upstream: Flow<Pair<BusinessAuthState, BusinessAuthState>>,
    private val owner: AccountManagerImpl
) : Flow<BusinessAuthTransition?> {
    override suspend fun collect(collector: FlowCollector<BusinessAuthTransition?>) {
        val collector = PairEmitContinuation (collector,owner)
        upstream.collect(collector)
    }

    class PairEmitContinuation(private val collector: FlowCollector<BusinessAuthTransition?>,private val owner: AccountManagerImpl):
        FlowCollector<Pair<BusinessAuthState, BusinessAuthState>> {
        // Maps a pair of business states to the transition between them, or null when there is none.
        override suspend fun emit(value: Pair<BusinessAuthState, BusinessAuthState>) {
            // For example (BusinessLoggedIn, BusinessLoggedOut) gives LoggedInToLoggedOut, while
            // (BusinessLoggedIn, BusinessLoggedIn) or any pair with another state gives null.
            val result = when {
                value.first is BusinessAuthState.BusinessLoggedIn && value.second is BusinessAuthState.BusinessLoggedOut -> {
                    BusinessAuthTransition.LoggedInToLoggedOut
                }
                value.first is BusinessAuthState.BusinessLoggedOut && value.second is BusinessAuthState.BusinessLoggedIn -> {
                    BusinessAuthTransition.LoggedOutToLoggedIn
                }
                else -> null
            }
            // Null is emitted too, so downstream sees one item for every upstream pair and must
            // filter it itself.
            collector.emit(result)
        }
    }
}
