/*
 * Stores diary method and parameter rows, each insert moved onto the IO dispatcher and wrapped so
 * that a dao failure comes back as a failed Result instead of a throw.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import kotlinx.coroutines.withContext

/** Writes the diary's rows through its dao, off the caller's thread; the answer is the row's id. */
internal class DiaryEntityRecorder(
    @JvmField val dao: DiaryDao,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * A failed insert gives a failed Result holding the dao's exception; on success the value is
     * whatever insertMethod returns.
     */
    @JvmName("recordMethodEntity")
    suspend fun recordMethodEntity(entity: DiaryMethodEntity): Result<Long> =
        withContext(coroutineDispatchers.io) { runCatching { dao.insertMethod(entity) } }

    /**
     * Same path as recordMethodEntity, for parameter rows through insertParameter.
     */
    @JvmName("recordParameterEntity")
    suspend fun recordParameterEntity(entity: DiaryParameterEntity): Result<Long> =
        withContext(coroutineDispatchers.io) { runCatching { dao.insertParameter(entity) } }
}
