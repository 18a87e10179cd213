/*
 * Room row per recorded parameter value of a method; a null uploadId marks rows the count queries
 * still read.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diary_parameter")
data class DiaryParameterEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val methodName: String,
    val value: String,
    val issuedAt: Long,
    val uploadId: Long? = null,
)
