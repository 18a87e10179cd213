package db.query

import androidx.sqlite.db.SupportSQLiteProgram

/** The compiled statement that a query binds its arguments to. */
typealias CachedResult = SupportSQLiteProgram

/** A query's SQL text and the binding of its arguments to the statement. */
interface SqlBindable {
    val query: String

    fun bindStatement(statement: CachedResult)
}
