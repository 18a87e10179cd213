package app.core

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to open the login screens, sent by login-gated actions and handled by
 * [LoginRequestsConsumer].
 */
class LoginRequestsProvider {
    val requests = MutableSharedFlow<Unit>()
}
