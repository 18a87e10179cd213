package app.account

import app.auth.AuthState
import app.auth.BusinessAuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NAME_SHADOWING")
internal class MappedStatusFlow internal constructor(
    private val upstream: Mi.d0_2<AuthState>
): Flow<BusinessAuthState> {
    /**
     * Each collection wraps the downstream collector in a fresh MappedCollector, so every
     * AuthState is mapped before it reaches the caller.
     */
    override suspend fun collect(collector: FlowCollector<BusinessAuthState>) {
        val collector =  MappedCollector(collector)
        this.upstream.collect(collector)
    }

    class MappedCollector(private val downstream: FlowCollector<BusinessAuthState>) : FlowCollector<AuthState> {
        /**
         * LoggedIn carries both business ids and the uid as a string; either id is null when the
         * account has no business profile.
         */
        override suspend fun emit(value: AuthState) {
            downstream.emit (
                when (value) {
                    AuthState.Unknown -> BusinessAuthState.BusinessUnknown
                    is AuthState.LoggedOut -> BusinessAuthState.BusinessLoggedOut(
                        value.hasAuthorizedAccount
                    )
                    is AuthState.LoggedIn -> BusinessAuthState.BusinessLoggedIn(
                        primaryBusinessId = value.account.groupPrimary,
                        secondaryBusinessId = value.account.groupSecondary,
                        uid = value.account.getUid().c().toString()
                    )
                }
            )
        }
        
    }
}
