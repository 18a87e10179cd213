/*
 * Runs an action at once when a business account is logged in. Otherwise it requests a login and
 * runs the action only if the first auth event is Authorized.
 */
package account

import app.account.AccountManagerImpl
import app.auth.AuthStatus
import app.auth.isBusinessLoggedIn
import app.core.LoginRequestsProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoginActionHelper(
    private val accountManager: AccountManagerImpl,
    private val loginRequestsProvider: LoginRequestsProvider
) {

    suspend fun doWithLogin(
        action: suspend () -> Unit
    ) {
        when (accountManager.isBusinessLoggedIn()) {
            true -> action()
            false -> {
                // coroutineScope keeps doWithLogin suspended until the launched waiter finishes,
                // so the caller resumes only after the first auth event and any action.
                coroutineScope {
                    // Ждём первое событие авторизации и выполняем действие, если вход состоялся
                    launch {
                        val state = accountManager
                            .combinedEvents
                            .first()
                        // Any other first status ends the wait without running the action, and no
                        // later event is awaited.
                        if (state == AuthStatus.Authorized) {
                            action()
                        }
                    }
                    loginRequestsProvider.requests.emit(Unit)
                }
            }
        }
    }

}
