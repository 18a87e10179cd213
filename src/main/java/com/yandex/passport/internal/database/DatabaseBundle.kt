/*
 * Carries the readable and writable database functions together with token storage as one value.
 */
package com.yandex.passport.internal.database

class DatabaseBundle(val readableDatabase: ReadableDatabaseFunction, val writableDatabase: WritableDatabaseFunction, val tokens: TokenStorage)
