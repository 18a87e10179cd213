package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase

/** The family members' table (`children`, as `saveChildren` fills it), made when first asked for. */
internal class ChildrenDao(val databaseProvider: () -> SQLiteDatabase)

internal val DatabaseHelper.childrenDao: ChildrenDao
    get() = ChildrenDao {
        writableDatabase.apply {
            execSQL(
                "CREATE TABLE IF NOT EXISTS children (parent_name TEXT NOT NULL, uid INTEGER NOT NULL, " +
                    "has_plus INTEGER NOT NULL, display_login TEXT, display_name TEXT, public_name TEXT, " +
                    "avatar_url TEXT, PRIMARY KEY (parent_name, uid))"
            )
        }
    }

/** Drops the rows of the child account [uid] from its parents' family lists. */
internal fun DatabaseHelper.deleteChild(uid: Long) {
    childrenDao.databaseProvider().delete("children", "uid = ?", arrayOf(uid.toString()))
}
