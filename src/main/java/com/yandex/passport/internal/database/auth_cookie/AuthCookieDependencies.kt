/*
 * Wraps the blocking AuthCookieDao so each call runs on the IO dispatcher and can be awaited from
 * a coroutine; the DAO does the work, these methods only switch threads.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.withContext

internal class AuthCookieDependencies(
    val wrapped: AuthCookieDao,
    val dispatchers: CoroutineComponent
) {
    /** The stored cookies of [uid]; none stored is a NullPointerException. */
    suspend fun getByUid(uid: Uid): AuthCookieEntity = withContext(dispatchers.ioDispatcher) {
        wrapped.getByUid(uid)!!
    }

    suspend fun insert(entity: AuthCookieEntity) = withContext(dispatchers.ioDispatcher) {
        wrapped.insert(entity)
    }
}
