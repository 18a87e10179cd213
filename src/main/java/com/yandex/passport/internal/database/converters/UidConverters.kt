/*
 * Encodes a Uid as JSON text, the form in which uid columns are stored and matched.
 */
package com.yandex.passport.internal.database.converters

import androidx.room.TypeConverter
import com.yandex.passport.internal.entities.Uid
import kotlinx.serialization.json.Json

internal class UidConverters {
    @TypeConverter
    fun uidToString(value: Uid): String = Json.encodeToString(Uid.serializer(), value)
}
