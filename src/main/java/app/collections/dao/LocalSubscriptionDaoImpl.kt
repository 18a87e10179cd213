/*
 * Reads, writes and prunes rows of local_subscriptions, each holding a business id, a subscribed
 * flag and a local time in milliseconds. The finder builds an IN list with one placeholder per id
 * and maps the rows into LocalSubscriptionEntity. insert goes through
 * LocalSubscriptionInsertAdapter in a transaction. deleteBefore compiles a DELETE with the time
 * bound first and the ids after, then runs it in a transaction.
 */
package app.collections.dao

import android.database.Cursor
import com.yandex.rhythm.db.Database_Impl
import subscription.LocalSubscriptionEntity

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
public class LocalSubscriptionDaoImpl(
  __db: Database_Impl,
) : LocalSubscriptionDao {
  @JvmField
  public val __db: Database_Impl

  @JvmField
  public val __insertAdapterOfLocalSubscriptionEntity: LocalSubscriptionInsertAdapter
  init {
    this.__db = __db
    // Unlike the business profile adapter, this one takes only the database.
    this.__insertAdapterOfLocalSubscriptionEntity = LocalSubscriptionInsertAdapter(__db)
  }

  /**
   * Returns stored subscriptions for the given businesses; ids with no row are left out, and an
   * empty list gives in (), which matches nothing.
   */
  public override fun findByBusinessIds(businessIds: ArrayList<String>): ArrayList<LocalSubscriptionEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("*")
    _stringBuilder.append(" FROM local_subscriptions WHERE business_id IN (")
    val _inputSize: Int = businessIds.size
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: String in businessIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false, null)
    try {
      val _cursorIndexOfBusinessId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "business_id")
      val _cursorIndexOfIsSubscribed: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_subscribed")
      val _cursorIndexOfLocalTimeMs: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "local_time_ms")
      val _result: ArrayList<LocalSubscriptionEntity> = ArrayList<LocalSubscriptionEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpBusinessId: String
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId)
        val _tmpIsSubscribed: Boolean
        val __tmp_1: Int
        __tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed)
        // is_subscribed is true for any nonzero integer.
        _tmpIsSubscribed = __tmp_1 != 0
        val _tmpLocalTimeMs: Long
        // local_time_ms is read as a Long with no null check.
        _tmpLocalTimeMs = _cursor.getLong(_cursorIndexOfLocalTimeMs)
        _result.add(LocalSubscriptionEntity(_tmpBusinessId, _tmpIsSubscribed, _tmpLocalTimeMs))
      }
      return _result
    } finally {
      _cursor.close()
      _stmt.release()
    }
  }

  /**
   * The insert runs inside a transaction; without setTransactionSuccessful(), endTransaction() ends it without keeping the
   * row.
   */
  public override fun insert(subscription: LocalSubscriptionEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfLocalSubscriptionEntity.insert(subscription)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes rows whose time is at or before olderThan, limited to the given businesses. For
   * olderThan = 1000 and ids ["x", "y"] the SQL ends in local_time_ms <= ? AND business_id IN
   * (?,?), with 1000, "x" and "y" bound at 1, 2 and 3; a row stamped exactly 1000 is removed. With
   * no ids the IN list is empty and nothing is deleted.
   */
  public override fun deleteBefore(olderThan: Long, businessIds: ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM local_subscriptions WHERE local_time_ms <= ? AND business_id IN (")
    androidx.room.util.appendPlaceholders(_stringBuilder, businessIds.size)
    _stringBuilder.append(")")
    val _query: String = _stringBuilder.toString()
    val _stmt: androidx.sqlite.db.SupportSQLiteStatement = __db.compileStatement(_query)
    // the time bound takes the first argument, the ids follow
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, olderThan)
    _argIndex++
    for (_item: String in businessIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // Binding happens before the transaction opens; only the execute step runs inside it, and a
    // failed execute leaves the deletion unkept.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
