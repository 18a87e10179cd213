package app.account

import app.auth.AuthStatus

suspend fun AutoLoginManager.loginExceptionCoroutine() {
    // Marks the user unauthorized whatever the exception was.
    accountManager.setAuthStatus(AuthStatus.Unauthorized)
}
