/*
 * Room row per recorded method call; id 0 lets SQLite generate the key, and a null uploadId marks
 * rows still counted.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diary_method")
data class DiaryMethodEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val isUiMethod: Boolean,
    val issuedAt: Long,
    val uploadId: Long? = null,
)
