/*
 * Reads and maintains the diary tables behind an upload cycle. The count queries aggregate only
 * rows whose uploadId is null within an inclusive issuedAt window. insertUpload returns the id
 * that the assign and delete-by-upload methods take. The two timestamp queries give the bounds a
 * caller can pick a window from. Each write opens and closes its own transaction, so a sequence
 * such as counting, inserting an upload and assigning rows is not atomic unless the caller wraps
 * it in an outer transaction. Every blocking call first checks that it is not inside a coroutine
 * transaction.
 */
package com.yandex.passport.internal.database.diary

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.yandex.passport.internal.database.PassportDatabase_Impl
import com.yandex.passport.internal.report.diary.DiaryMethodCount
import com.yandex.passport.internal.report.diary.DiaryParameterCount

public class DiaryDatabaseImpl(
  private val database: PassportDatabase_Impl,
) : DiaryDatabase() {
  /**
   * The insert adapter and shared statements are reused across calls: acquire hands out the cached
   * statement and release returns it, which is why every release sits in a finally block.
   */
  private val uploadInsertAdapter: DiaryDatabase.UploadInsertAdapter = DiaryDatabase.UploadInsertAdapter(database)

  private val methodUploadUpdate: DiaryDatabase.MethodUploadUpdate = DiaryDatabase.MethodUploadUpdate(database)

  private val parameterUploadUpdate: DiaryDatabase.ParameterUploadUpdate = DiaryDatabase.ParameterUploadUpdate(database)

  private val uploadDeleteStatement: DiaryDatabase.UploadDeleteStatement = DiaryDatabase.UploadDeleteStatement(database)

  private val methodDeleteStatement: DiaryDatabase.MethodDeleteStatement = DiaryDatabase.MethodDeleteStatement(database)

  private val uploadedMethodDeleteStatement = DiaryDatabase.UploadedMethodDeleteStatement(database)

  private val uploadedParameterDeleteStatement = DiaryDatabase.UploadedParameterDeleteStatement(database)

  /** Removes the method rows that an upload has taken and that were issued before [issuedBefore]. */
  public override fun deleteUploadedMethods(issuedBefore: Long) {
    runDelete(uploadedMethodDeleteStatement, issuedBefore)
  }

  /** Removes the parameter rows that an upload has taken and that were issued before [issuedBefore]. */
  public override fun deleteUploadedParameters(issuedBefore: Long) {
    runDelete(uploadedParameterDeleteStatement, issuedBefore)
  }

  /**
   * Shared body of the two uploaded-row deletes; it binds value as the statement's only argument,
   * runs it in its own transaction and returns the statement to its cache even on failure,
   * discarding the deleted-row count.
   */
  private fun runDelete(statement: androidx.room.SharedSQLiteStatement, value: Long) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, value)
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Binds uploadId as the only argument; the number of deleted rows is not returned.
   */
  public override fun deleteUpload(uploadId: Long) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = uploadDeleteStatement.acquire()
    _stmt.bindLong(1, uploadId)
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      uploadDeleteStatement.release(_stmt)
    }
  }

  /**
   * Same pattern as deleteUpload, using the method delete statement.
   */
  public override fun deleteMethodsByUpload(uploadId: Long) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = methodDeleteStatement.acquire()
    _stmt.bindLong(1, uploadId)
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      methodDeleteStatement.release(_stmt)
    }
  }

  public override fun getUploadById(uploadId: Long): DiaryUploadEntity? {
    // Lookup by id; a missing id gives null.
    val _sql: String = "SELECT * from diary_upload WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, uploadId)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfUploadedAt: Int = getColumnIndexOrThrow(_cursor, "uploadedAt")
      val _result: DiaryUploadEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpUploadedAt: Long
        _tmpUploadedAt = _cursor.getLong(_cursorIndexOfUploadedAt)
        _result = DiaryUploadEntity(id = _tmpId, uploadedAt = _tmpUploadedAt)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getFirstIssueTimestamp(): Long? {
    val _sql: String = "SELECT min(issuedAt) FROM diary_method"
    // An aggregate without GROUP BY returns exactly one row, and min over an empty diary_method
    // table is NULL, which the isNull check turns into null. Example: issuedAt values 30 and 10
    // give 10.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false)
    try {
      val _result: Long?
      if (_cursor.moveToFirst()) {
        val _tmp: Long?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Null when no upload has been recorded, using the same NULL handling as getFirstIssueTimestamp.
   */
  public override fun getLastUploadTimestamp(): Long? {
    // Takes the latest uploadedAt across all uploads, whatever their ids.
    val _sql: String = "SELECT max(uploadedAt) FROM diary_upload"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false)
    try {
      val _result: Long?
      if (_cursor.moveToFirst()) {
        val _tmp: Long?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getMethodCounts(issuedAtFrom: Long, issuedAtTo: Long): 
      ArrayList<DiaryMethodCount> {
    // Counts only rows with no upload id, with both bounds inclusive. Example: name a at 5 and 10,
    // b at 11, and another a at 7 already tied to an upload; the window 5..10 yields one item, a
    // with count 2.
    val _sql: String =
        "SELECT name, COUNT(name) as count FROM diary_method WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, issuedAtFrom)
    _argIndex = 2
    _statement.bindLong(_argIndex, issuedAtTo)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false)
    try {
      // getCount sizes the list up front, and the loop adds one item per group; an empty window
      // gives an empty list, never null.
      val _result: ArrayList<DiaryMethodCount> = ArrayList<DiaryMethodCount>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DiaryMethodCount
        val _tmpName: String?
        if (_cursor.isNull(0)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(0)
        }
        val _tmpCount: Int
        // Columns are read by position in SELECT order, so column 1 is the count alias.
        _tmpCount = _cursor.getInt(1)
        _item = DiaryMethodCount(name = _tmpName, count = _tmpCount)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getParameterCounts(issuedAtFrom: Long, issuedAtTo: Long):
      ArrayList<DiaryParameterCount> {
    // Grouping is by name, methodName and value, so each distinct combination gets its own row
    // and count.
    val _sql: String =
        "SELECT name, methodName, value, COUNT(*) as count FROM diary_parameter WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name, methodName, value"
    // Two bound arguments, the inclusive window, with the same pending-only filter as
    // getMethodCounts. Example: parameter x of method m with values 1, 1, 2 in the window gives
    // rows (x, m, 1, 2) and (x, m, 2, 1).
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, issuedAtFrom)
    _argIndex = 2
    _statement.bindLong(_argIndex, issuedAtTo)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false)
    try {
      val _result: ArrayList<DiaryParameterCount> =
          ArrayList<DiaryParameterCount>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DiaryParameterCount
        val _tmpName: String?
        if (_cursor.isNull(0)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(0)
        }
        val _tmpMethodName: String?
        if (_cursor.isNull(1)) {
          _tmpMethodName = null
        } else {
          _tmpMethodName = _cursor.getString(1)
        }
        val _tmpValue: String?
        if (_cursor.isNull(2)) {
          _tmpValue = null
        } else {
          _tmpValue = _cursor.getString(2)
        }
        val _tmpCount: Int
        // Columns 0 to 3 follow SELECT order; each string column goes through isNull, so a NULL
        // there becomes a null field.
        _tmpCount = _cursor.getInt(3)
        _item = DiaryParameterCount(name = _tmpName, methodName = _tmpMethodName, value =
            _tmpValue, count = _tmpCount)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the new row id, which is the id the assign and delete-by-upload methods take.
   */
  public override fun insertUpload(entity: DiaryUploadEntity): Long {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Long = uploadInsertAdapter.insertAndReturnId(entity)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Placeholder 1 takes uploadId and placeholders 2 and 3 the window bounds, an order that differs
   * from the parameter list; the update runs in its own transaction and its row count is
   * discarded.
   */
  public override fun assignMethodUpload(
    issuedAtFrom: Long,
    issuedAtTo: Long,
    uploadId: Long,
  ) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = methodUploadUpdate.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, uploadId)
    _argIndex = 2
    _stmt.bindLong(_argIndex, issuedAtFrom)
    _argIndex = 3
    _stmt.bindLong(_argIndex, issuedAtTo)
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      methodUploadUpdate.release(_stmt)
    }
  }

  /**
   * Same binding order as assignMethodUpload, on the parameter statement; the two run in separate
   * transactions, so tagging methods and parameters for one upload is not atomic unless the caller
   * wraps both.
   */
  public override fun assignParameterUpload(
    issuedAtFrom: Long,
    issuedAtTo: Long,
    uploadId: Long,
  ) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = parameterUploadUpdate.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, uploadId)
    _argIndex = 2
    _stmt.bindLong(_argIndex, issuedAtFrom)
    _argIndex = 3
    _stmt.bindLong(_argIndex, issuedAtTo)
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      parameterUploadUpdate.release(_stmt)
    }
  }
}
