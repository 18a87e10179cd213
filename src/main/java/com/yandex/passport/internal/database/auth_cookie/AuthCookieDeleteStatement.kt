package com.yandex.passport.internal.database.auth_cookie

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes the stored cookies of one account (the uid is bound as the statement's parameter). */
internal class AuthCookieDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM auth_cookie WHERE uid = ?"
}
