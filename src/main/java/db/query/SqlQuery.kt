/*
 * Wraps a fixed SQL string whose statement binding does nothing.
 */
package db.query

public class SqlQuery(override val query: String) : SqlBindable {
    override fun bindStatement(statement: CachedResult) = Unit
}
