/*
 * Declares the two diary inserts and the Room insertion adapters that write one method row or one
 * parameter row. Each adapter gives Room its SQL and binds one entity's fields to the placeholders
 * in column order. In that SQL, an id of 0 becomes NULL, and a missing upload id is stored as
 * NULL.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Writes the diary's method calls and their parameters; [DiaryDaoImpl] runs them. */
abstract class DiaryDao {
    abstract fun insertMethod(entity: DiaryMethodEntity): Long

    abstract fun insertParameter(entity: DiaryParameterEntity): Long

    class MethodInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<DiaryMethodEntity>(database) {
        /**
         * INSERT OR ABORT makes a constraint failure abort this statement and report an error,
         * rather than replace or skip the row.
         */
        override fun createQuery() =
            "INSERT OR ABORT INTO `diary_method` (`id`,`name`,`isUiMethod`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DiaryMethodEntity) {
            // Placeholders count from 1 and follow the column list, and nullif(?, 0) turns a bound
            // id of 0 into NULL.
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            statement.bindLong(3, if (entity.isUiMethod) 1 else 0)
            statement.bindLong(4, entity.issuedAt)
            // A null uploadId binds NULL, which is the state the upload statements of
            // DiaryDatabase match when they assign rows to an upload.
            entity.uploadId?.let { statement.bindLong(5, it) } ?: statement.bindNull(5)
        }
    }

    class ParameterInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<DiaryParameterEntity>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `diary_parameter` (`id`,`name`,`methodName`,`value`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DiaryParameterEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.methodName)
            statement.bindString(4, entity.value)
            statement.bindLong(5, entity.issuedAt)
            entity.uploadId?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
        }
    }
}
