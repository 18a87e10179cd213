/*
 * Inserts diary method and parameter rows, each in its own short transaction, and returns the id
 * SQLite assigns to the new row.
 */
package com.yandex.passport.internal.database.diary

import com.yandex.passport.internal.database.PassportDatabase_Impl

public class DiaryDaoImpl(
  private val database: PassportDatabase_Impl,
) : DiaryDao() {
  private val methodInsertAdapter: DiaryDao.MethodInsertAdapter = DiaryDao.MethodInsertAdapter(database)

  private val parameterInsertAdapter: DiaryDao.ParameterInsertAdapter = DiaryDao.ParameterInsertAdapter(database)

  public override fun insertMethod(entity: DiaryMethodEntity): Long {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // insertAndReturnId gives the new rowid, which for these autoGenerate tables is the
      // generated id; the transaction commits only if setTransactionSuccessful runs.
      val _result: Long = methodInsertAdapter.insertAndReturnId(entity)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  public override fun insertParameter(entity: DiaryParameterEntity): Long {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Long = parameterInsertAdapter.insertAndReturnId(entity)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }
}
