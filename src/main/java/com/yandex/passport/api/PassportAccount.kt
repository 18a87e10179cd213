package com.yandex.passport.api

import com.yandex.passport.internal.entities.Uid

/** An account as the public API hands it out. */
interface PassportAccount {
    fun getUid(): Uid
    fun isAuthorized(): Boolean
    fun getMachineReadableLogin(): String?
    fun getPrimaryDisplayName(): String
}
