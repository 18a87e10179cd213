/*
 * Keeps one cookie list per Uid in the auth_cookie table through Room. Uids go to SQL as JSON text
 * from the shared UidConverters, both when the insert adapter binds a row and when getByUid or
 * deleteByUid bind their argument, so a lookup matches only rows encoded the same way. Each write
 * runs in its own transaction, and getByUid parses both columns back from JSON.
 */
package com.yandex.passport.internal.database.auth_cookie

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.yandex.passport.internal.database.PassportDatabase_Impl
import com.yandex.passport.internal.database.converters.UidConverters
import com.yandex.passport.internal.entities.Uid
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class AuthCookieDaoImpl(
    private val database: PassportDatabase_Impl
) : AuthCookieDao {
    // Also used by the insert adapter when binding entities.
    val __converters: UidConverters = UidConverters()

    /**
     * The adapter keeps this DAO and reads its converter only when binding at insert time, so the
     * converter is already set by then.
     */
    private val insertAdapter: AuthCookieInsertAdapter = AuthCookieInsertAdapter(this, database)

    private val deleteStatement: AuthCookieDeleteStatement = AuthCookieDeleteStatement(database)

    override fun insert(entity: AuthCookieEntity) {
        // Room's check that this blocking call is not inside a coroutine transaction; the insert
        // commits only if setTransactionSuccessful is reached, otherwise it rolls back.
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this.insertAdapter.insert(entity)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    override fun deleteByUid(uid: Uid): Int {
        this.database.assertNotSuspendingTransaction()
        // The cached statement is borrowed here and handed back in the finally block; uid is the
        // primary key, so the returned count is 0 or 1.
        val _stmt: SupportSQLiteStatement = this.deleteStatement.acquire()
        _stmt.bindString(1, this.__converters.uidToString(uid))
        this.database.beginTransaction()
        try {
            val _result: Int = _stmt.executeUpdateDelete()
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
            this.deleteStatement.release(_stmt)
        }
    }

    override fun getByUid(uid: Uid): AuthCookieEntity? {
        val _sql: String = "SELECT * from auth_cookie WHERE uid = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, this.__converters.uidToString(uid))
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
            val _cursorIndexOfCookies: Int = getColumnIndexOrThrow(_cursor, "cookies")
            // At most one row can match the primary key; no row gives null, and a decode of
            // malformed JSON throws instead.
            val _result: AuthCookieEntity?
            if (_cursor.moveToFirst()) {
                val _tmpUid: Uid = Json.decodeFromString<Uid>(Uid.serializer(), _cursor.getString(_cursorIndexOfUid))
                val _tmpCookies: List<String> =
                    Json.decodeFromString<List<String>>(ListSerializer(String.serializer()),
                        _cursor.getString(_cursorIndexOfCookies))
                _result = AuthCookieEntity(uid = _tmpUid, cookies = _tmpCookies)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
