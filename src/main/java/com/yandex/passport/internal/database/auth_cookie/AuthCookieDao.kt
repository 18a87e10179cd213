package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.internal.entities.Uid

/** The stored web cookies of the accounts, one row per uid; every call blocks. */
internal interface AuthCookieDao {
    fun insert(entity: AuthCookieEntity)

    fun deleteByUid(uid: Uid): Int

    fun getByUid(uid: Uid): AuthCookieEntity?
}
