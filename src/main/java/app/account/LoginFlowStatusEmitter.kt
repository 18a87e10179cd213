package app.account

import app.auth.AuthStatus
import app.auth.BusinessAuthState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only Unknown is filtered: it is forwarded just while the account state is BusinessLoggedIn,
 * otherwise nothing is emitted for it.
 */
suspend fun LoginFlowStatusEmitter(
        collector: FlowCollector<AuthStatus>,
        status: AuthStatus,
        accountState: BusinessAuthState
    ) {
        when (status) {
            AuthStatus.Unknown -> {
                if (accountState is BusinessAuthState.BusinessLoggedIn) {
                    collector.emit(AuthStatus.Unknown)
                }
            }
            AuthStatus.LoggedOut -> collector.emit(status)
            AuthStatus.LoggedIn -> collector.emit(status)
        }
    }
