/*
 * Exposes a DatabaseHelper's writable database as a no-argument function. Its constructor
 * arguments pass unchanged to FunctionReferenceImpl.
 */
package com.yandex.passport.internal.database

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DatabaseHelper.getWritableDatabase]. */
class WritableDatabaseAccessor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Any?>
{
    /**
     * The cast fails if the stored receiver is null or is not a DatabaseHelper.
     */
    operator override fun invoke(): Any? {
        return (receiver as DatabaseHelper).getWritableDatabase()
    }
}
