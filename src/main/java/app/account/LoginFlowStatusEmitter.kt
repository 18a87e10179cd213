/*
 * Forwards an auth status to a flow collector, letting an unknown status through only while the
 * business state is logged in.
 */
package app.account

import app.auth.AuthState
import app.auth.BusinessAuthState
import kotlinx.coroutines.flow.FlowCollector

suspend fun LoginFlowStatusEmitter(
        collector: FlowCollector<AuthState>,
        status: AuthState,
        accountState: BusinessAuthState
    ) {
        when (status) {
            // With any other business state an unknown status is dropped and nothing is emitted.
            AuthState.Unknown -> {
                if (accountState is BusinessAuthState.BusinessLoggedIn) {
                    collector.emit(AuthState.Unknown)
                }
            }
            is AuthState.LoggedOut -> collector.emit(status)
            is AuthState.LoggedIn -> collector.emit(status)
        }
    }
