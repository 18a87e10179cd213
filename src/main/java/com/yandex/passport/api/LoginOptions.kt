package com.yandex.passport.api

/**
 * What the host app asks of a login: theme, a preselected account or login, where it comes from.
 */
interface LoginOptions {
    val theme: PassportTheme
    val uid: AccountUid?
    val loginHint: String?
    val source: String?
    val isNewUser: Boolean
}
