package com.yandex.passport.api

/** What setting the current account is asked: the account and the look of its progress screen. */
interface LruCache2 {
    val uid: AccountUid
    val progressProperties: ResponseWithDate
}
