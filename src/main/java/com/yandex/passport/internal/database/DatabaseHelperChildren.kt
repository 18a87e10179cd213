package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest

/**
 * Stores the family members (children) the backend listed with the account [parentName]: the
 * account's previous list is replaced by [children], in one transaction.
 */
internal fun DatabaseHelper.saveChildren(parentName: String, children: List<GetChildrenInfoRequest.Member>) {
    val db = childrenDao.databaseProvider()
    db.beginTransaction()
    try {
        db.delete("children", "parent_name = ?", arrayOf(parentName))
        for (child in children) {
            val values = ContentValues().apply {
                put("parent_name", parentName)
                put("uid", child.uid)
                put("has_plus", if (child.hasPlus) 1 else 0)
                put("display_login", child.displayLogin)
                put("display_name", child.displayName)
                put("public_name", child.publicName)
                put("avatar_url", child.avatarUrl)
            }
            db.insertWithOnConflict("children", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/** The "children" table's access: [databaseProvider] opens the database with the table in it. */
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

/** Drops the child account [uid] from every family list it is in. */
internal fun DatabaseHelper.deleteChild(uid: Long) {
    childrenDao.databaseProvider().delete("children", "uid = ?", arrayOf(uid.toString()))
}
