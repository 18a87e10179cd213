package com.yandex.passport.api

/**
 * What the "account not authorized" screen is asked: the account whose sign-in has gone stale, the
 * look, an optional message, and how the login that it offers should run.
 */
interface AccountNotAuthorizedOptions {
    val uid: AccountUid
    val theme: PassportTheme
    val message: String?
    val loginProperties: LoginOptions
}
