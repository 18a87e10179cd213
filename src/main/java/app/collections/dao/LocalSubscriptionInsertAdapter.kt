/*
 * Binds a LocalSubscriptionEntity to a three-placeholder insert into local_subscriptions, in the
 * column order business id, subscription flag, local time.
 */
package app.collections.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import subscription.LocalSubscriptionEntity

/** One row per business: a newer change replaces the older one. */
class LocalSubscriptionInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<LocalSubscriptionEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `local_subscriptions` (`business_id`,`is_subscribed`,`local_time_ms`) VALUES (?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalSubscriptionEntity) {
        statement.bindString(1, entity.businessId)
        // SQLite has no boolean type, so the flag is stored as 1 when subscribed and 0 otherwise.
        statement.bindLong(2, if (entity.isSubscribed) 1L else 0L)
        statement.bindLong(3, entity.localTimeMs)
    }
}
