/*
 * Declares the diary's upload bookkeeping: reading counts and timestamps, inserting an upload row,
 * stamping unsent method and parameter rows with the upload's id, and deleting uploads and sent
 * rows. The nested classes are Room statements, and their SQL fixes the order in which callers
 * bind placeholders. A row starts with a NULL uploadId and is then given an upload's id. The
 * issuedBefore deletes remove only rows whose uploadId is not NULL.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.yandex.passport.internal.report.diary.DiaryMethodCount
import com.yandex.passport.internal.report.diary.DiaryParameterCount

/** Reads the diary's counts for an upload and marks the rows it sent; [DiaryDatabaseImpl] runs them. */
abstract class DiaryDatabase {
    abstract fun deleteUpload(uploadId: Long)
    abstract fun deleteMethodsByUpload(uploadId: Long)
    abstract fun deleteUploadedMethods(issuedBefore: Long)
    abstract fun deleteUploadedParameters(issuedBefore: Long)
    abstract fun getUploadById(uploadId: Long): DiaryUploadEntity?
    abstract fun getFirstIssueTimestamp(): Long?
    abstract fun getLastUploadTimestamp(): Long?
    abstract fun getMethodCounts(issuedAtFrom: Long, issuedAtTo: Long): ArrayList<DiaryMethodCount>
    abstract fun getParameterCounts(issuedAtFrom: Long, issuedAtTo: Long): ArrayList<DiaryParameterCount>
    abstract fun insertUpload(entity: DiaryUploadEntity): Long
    /**
     * The upload statements below bind the upload id first and then the two bounds, which is the
     * reverse of this parameter order.
     */
    abstract fun assignMethodUpload(issuedAtFrom: Long, issuedAtTo: Long, uploadId: Long)
    abstract fun assignParameterUpload(issuedAtFrom: Long, issuedAtTo: Long, uploadId: Long)

    class UploadInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<DiaryUploadEntity>(database) {
        // As in the diary inserts, nullif(?, 0) stores NULL for an id of 0, which is the default
        // id of DiaryUploadEntity.
        override fun createQuery() = "INSERT OR ABORT INTO `diary_upload` (`id`,`uploadedAt`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DiaryUploadEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.uploadedAt)
        }
    }

    class MethodUploadUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Both bounds are inclusive, and rows that already have an upload are left alone. With
         * bounds 100 and 200, an unsent row issued at 200 is marked, and one issued at 201 stays
         * NULL.
         */
        override fun createQuery() =
            "UPDATE diary_method SET uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?"
    }

    class ParameterUploadUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Same rule for parameter rows: a row already stamped by an earlier upload keeps that
         * upload's id.
         */
        override fun createQuery() =
            "UPDATE diary_parameter SET uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?"
    }

    class UploadDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM diary_upload WHERE id = ?"
    }

    class MethodDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Removes the method rows of one upload; the upload row itself has its own statement
         * above.
         */
        override fun createQuery() = "DELETE FROM diary_method WHERE uploadId = ?"
    }

    class UploadedMethodDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * The bound is strict and unsent rows are kept. With 500, a sent row issued at 499 is
         * deleted, while a sent row at 500 and an unsent row at 10 stay.
         */
        override fun createQuery() = "DELETE FROM diary_method WHERE uploadId IS NOT NULL AND issuedAt < ?"
    }

    class UploadedParameterDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Same strict bound and NULL rule as the method delete, applied to parameter rows.
         */
        override fun createQuery() = "DELETE FROM diary_parameter WHERE uploadId IS NOT NULL AND issuedAt < ?"
    }
}
