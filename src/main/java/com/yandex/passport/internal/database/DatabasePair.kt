/*
 * Holds a ReadableDatabaseAccessor as the readable side and a ClickActionReference as the writable
 * side.
 */
package com.yandex.passport.internal.database

import gesture.ClickActionReference

class DatabasePair(val readableDatabase: ReadableDatabaseAccessor, val writableDatabase: ClickActionReference)
