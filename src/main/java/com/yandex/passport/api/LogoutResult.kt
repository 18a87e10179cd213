package com.yandex.passport.api

/** How the logout screen ended. */
sealed interface LogoutResult {
    data object Success : LogoutResult

    data object Cancelled : LogoutResult

    data object Failed : LogoutResult
}
