package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryDatabase
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import kotlinx.coroutines.withContext

/** The diary's reads and marks for an upload, off the caller's thread. */
internal class DiaryUploadDaoWrapper(
    @JvmField val database: DiaryDatabase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    suspend fun getFirstIssueTimestamp(): Long? = withContext(coroutineDispatchers.io) { database.getFirstIssueTimestamp() }

    suspend fun getMethodCounts(from: Long, to: Long): List<DiaryMethodCount> =
        withContext(coroutineDispatchers.io) { database.getMethodCounts(from, to) }

    suspend fun getParameterCounts(from: Long, to: Long): List<DiaryParameterCount> =
        withContext(coroutineDispatchers.io) { database.getParameterCounts(from, to) }

    /** Marks the rows of [from]..[to] not uploaded yet as taken by a new upload made at [uploadedAt]. */
    suspend fun markUploaded(from: Long, to: Long, uploadedAt: Long) = withContext(coroutineDispatchers.io) {
        val uploadId = database.insertUpload(DiaryUploadEntity(uploadedAt = uploadedAt))
        database.assignMethodUpload(from, to, uploadId)
        database.assignParameterUpload(from, to, uploadId)
    }
}
