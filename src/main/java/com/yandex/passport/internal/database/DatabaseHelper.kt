/*
 * Keeps client tokens in the "tokens" table of "passport.db", keyed by the pair of serialized uid
 * and client id. Saving replaces, reading looks up one pair, and the two deletes return the
 * removed row count that callers test before announcing a change.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid

/**
 * The SDK's SQLite store of client tokens, one per account and client id.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "passport.db", null, 1), ClientTokenDao {

    /** This helper as the database module hands it on. */
    val tokenStorage: TokenStorage get() = this

    /**
     * Runs once, when the file is first made; the composite key allows at most one token per
     * account and client id.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tokens (uid TEXT NOT NULL, client_id TEXT NOT NULL, token TEXT NOT NULL, " +
                "PRIMARY KEY (uid, client_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Null when no row matches the pair.
     */
    override fun getClientToken(uid: Uid, decryptedClientId: String): ClientToken? =
        readableDatabase.query(
            "tokens", arrayOf("token"), "uid = ? AND client_id = ?",
            arrayOf(uid.toSerializedString(), decryptedClientId), null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) ClientToken(cursor.getString(0), decryptedClientId) else null
        }

    override fun saveClientToken(uid: Uid, clientToken: ClientToken) {
        val values = ContentValues().apply {
            put("uid", uid.toSerializedString())
            put("client_id", clientToken.decryptedClientId)
            put("token", clientToken.value)
        }
        // With CONFLICT_REPLACE, a second token for the same uid and client id overwrites the
        // first.
        writableDatabase.insertWithOnConflict("tokens", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Drops the token of that value, whichever account it belongs to. Returns the number of rows removed.
     */
    fun deleteClientToken(tokenValue: String): Int =
        writableDatabase.delete("tokens", "token = ?", arrayOf(tokenValue))

    /**
     * Removes that account's tokens for every client id; 0 means it held none.
     */
    fun deleteClientTokens(uid: Uid): Int =
        writableDatabase.delete("tokens", "uid = ?", arrayOf(uid.toSerializedString()))
}
