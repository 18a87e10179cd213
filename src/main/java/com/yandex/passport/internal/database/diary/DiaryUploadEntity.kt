package com.yandex.passport.internal.database.diary

/** One upload of the diary: the rows of methods and parameters that it sent point at its [id]. */
data class DiaryUploadEntity(
    val id: Long = 0,
    val uploadedAt: Long,
)
