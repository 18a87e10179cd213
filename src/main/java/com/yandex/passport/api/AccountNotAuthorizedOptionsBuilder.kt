package com.yandex.passport.api

/** Fills [AccountNotAuthorizedOptions]; the uid is set through [uid]. */
interface AccountNotAuthorizedOptionsBuilder {
    val uid: AccountUid
    var theme: PassportTheme
    var message: String?
    var loginProperties: LoginOptions

    fun uid(uid: AccountUid): AccountNotAuthorizedOptionsBuilder
}
