package com.yandex.passport.api

/** What the delete-account flow is asked: the account and the look of its screens. */
interface ClearPagesStatement {
    val uid: AccountUid
    val progressProperties: ResponseWithDate
    val theme: PassportTheme
}
