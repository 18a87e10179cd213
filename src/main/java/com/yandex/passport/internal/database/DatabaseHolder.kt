/*
 * Holds a ClickCancelReference as the readable side and a WritableDatabaseAccessor as the writable
 * side.
 */
package com.yandex.passport.internal.database

import gesture.ClickCancelReference

class DatabaseHolder(val readableDatabase: ClickCancelReference, val writableDatabase: WritableDatabaseAccessor)
