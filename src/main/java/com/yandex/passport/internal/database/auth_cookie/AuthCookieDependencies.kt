package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.coroutine.CoroutineComponent

/**
 * Groups the DAO with coroutine dispatchers, which callers use to keep these blocking DAO calls
 * off the calling thread.
 */
internal class AuthCookieDependencies(
    val wrapped: AuthCookieDao,
    val dispatchers: CoroutineComponent
)
