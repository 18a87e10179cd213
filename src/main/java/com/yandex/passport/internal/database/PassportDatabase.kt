/*
 * Abstract BaseDatabase whose getters supply diary entry, diary and auth cookie DAOs. The cookie
 * getter is internal, so only this module can reach it.
 */
package com.yandex.passport.internal.database

import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryDatabase
import room.BaseDatabase

abstract class PassportDatabase : BaseDatabase() {
    abstract fun getDiaryEntryDao(): DiaryDatabase
    abstract fun getDiaryDao(): DiaryDao
    internal abstract fun getAuthCookieDao(): AuthCookieDao
}
