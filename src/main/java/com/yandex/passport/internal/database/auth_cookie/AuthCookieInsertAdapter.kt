/*
 * Room insertion adapter for auth_cookie rows that supplies the SQL and binds uid and cookies as
 * JSON text, reusing the DAO's UidConverters so stored uids match what queries bind.
 */
package com.yandex.passport.internal.database.auth_cookie

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.yandex.passport.internal.database.PassportDatabase_Impl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class AuthCookieInsertAdapter(
    private val dao: AuthCookieDaoImpl,
    database: PassportDatabase_Impl
) : EntityInsertionAdapter<AuthCookieEntity>(database) {
    /**
     * OR REPLACE means a second insert for a stored uid overwrites its whole cookie list instead
     * of failing.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `auth_cookie` (`uid`,`cookies`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: AuthCookieEntity) {
        statement.bindString(1, dao.__converters.uidToString(entity.uid))
        // Cookies are stored as a JSON array of strings.
        statement.bindString(2, Json.encodeToString(ListSerializer(String.serializer()), entity.cookies))
    }
}
