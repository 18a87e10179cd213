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
    this.__insertAdapterOfLocalSubscriptionEntity = LocalSubscriptionInsertAdapter(__db)
  }

  /**
   * An empty list yields IN (), which matches no rows in SQLite, so the result is empty.
   */
  public override fun findByBusinessIds(businessIds: ArrayList<String>): ArrayList<LocalSubscriptionEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("*")
    _stringBuilder.append(" FROM local_subscriptions WHERE business_id IN (")
    val _inputSize: Int = businessIds.size
    // one placeholder per id
    Q2.d_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is sized to the number of ids, one argument per placeholder.
    val _stmt: O2.m_2 = O2.m_2.c(_inputSize, _sql)
    var _argIndex: Int = 1
    for (_item: String in businessIds) {
      _stmt.I0(_argIndex, _item)
      _argIndex++
    }
    __db.b()
    // The cursor and the statement are both released in the finally block, even when reading
    // throws.
    val _cursor: Cursor = Q2.b_2.b(__db, _stmt, false)
    try {
      val _cursorIndexOfBusinessId: Int = Q2.a_2.b(_cursor, "business_id")
      val _cursorIndexOfIsSubscribed: Int = Q2.a_2.b(_cursor, "is_subscribed")
      val _cursorIndexOfLocalTimeMs: Int = Q2.a_2.b(_cursor, "local_time_ms")
      val _result: ArrayList<LocalSubscriptionEntity> = ArrayList<LocalSubscriptionEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpBusinessId: String
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId)
        val _tmpIsSubscribed: Boolean
        val __tmp_1: Int
        __tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed)
        // Any non-zero stored value reads as subscribed.
        _tmpIsSubscribed = __tmp_1 != 0
        val _tmpLocalTimeMs: Long
        _tmpLocalTimeMs = _cursor.getLong(_cursorIndexOfLocalTimeMs)
        // The constructor takes the time before the flag, which is not the column order.
        _result.add(LocalSubscriptionEntity(_tmpBusinessId, _tmpLocalTimeMs, _tmpIsSubscribed))
      }
      return _result
    } finally {
      _cursor.close()
      _stmt.e()
    }
  }

  /**
   * The insert runs inside a transaction; without the p() call, l() ends it without keeping the
   * row.
   */
  public override fun insert(subscription: LocalSubscriptionEntity) {
    __db.b()
    __db.c()
    try {
      __insertAdapterOfLocalSubscriptionEntity.f(subscription)
      __db.p()
    } finally {
      __db.l()
    }
  }

  /**
   * Deletes rows at or before olderThan; a row whose time equals the bound is removed too.
   */
  public override fun deleteBefore(olderThan: Long, businessIds: ArrayList<String>) {
    __db.b()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM local_subscriptions WHERE local_time_ms <= ? AND business_id IN (")
    Q2.d_2.a(_stringBuilder, businessIds.size)
    _stringBuilder.append(")")
    val _query: String = _stringBuilder.toString()
    val _stmt: S2.f_2 = __db.e(_query)
    // the time bound takes the first argument, the ids follow
    var _argIndex: Int = 1
    _stmt.Y0(_argIndex, olderThan)
    _argIndex++
    for (_item: String in businessIds) {
      _stmt.I0(_argIndex, _item)
      _argIndex++
    }
    // The statement is built and bound before the transaction opens; only the execution runs
    // inside it.
    __db.c()
    try {
      _stmt.K()
      __db.p()
    } finally {
      __db.l()
    }
  }
}
