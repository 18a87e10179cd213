/*
 * Supplies Gson adapters for three cases and returns null for all other types, so Gson tries its
 * next factory. Enums are written by EnumTypeAdapter. BatteryStateProvider values go through
 * Gson's adapter for Any. Maps with String keys and Any values are handed to the delegate adapter
 * for Map<String, BatteryStateProvider>.
 */
package ru.yandex.video.player.impl.data.dto

import json.BatteryStateProvider
import json.EnumTypeAdapter
import json.ObjectTypeAdapter
import reflection.TypeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class AdapterFactory : TypeAdapterFactory {

    companion object {
        /**
         * A wildcard matches on its first upper bound, so "? extends String" matches String, and
         * "? super X" has the bound Object.
         */
        fun Type.matchesRawOrWildcardBound(type: Class<*>): Boolean =
            this == type || (this as? WildcardType)?.upperBounds?.first() == type
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        var rawType: Class<*> = type.rawType

        val typeAdapter =
            if (Enum::class.java.isAssignableFrom(rawType) && rawType != Enum::class.java) {
                // An enum constant with its own body is an anonymous subclass whose isEnum is
                // false, so its declared enum, the superclass, is used instead.
                rawType = rawType?.takeIf { !rawType.isEnum }?.superclass ?: rawType

                EnumTypeAdapter(rawType)
            } else if (BatteryStateProvider::class.java == rawType) {
                ObjectTypeAdapter(gson.getAdapter(Any::class.java))
            } else if (Map::class.java.isAssignableFrom(rawType)) {
                // Any other key or value type, or a null result, leaves no adapter, so a
                // Map<String, Int> falls through to the next factory.
                TypeUtils.mapKeyAndValueTypes(TypeUtils.rawTypeOf(type.type), type.type)?.takeIf {
                    it.first().matchesRawOrWildcardBound(String::class.java) && it.last().matchesRawOrWildcardBound(
                        Any::class.java
                    )
                }?.let {
                    gson.getDelegateAdapter(this, object : TypeToken<Map<String, BatteryStateProvider>>() {})
                }
            } else {
                null
            }

        return typeAdapter as TypeAdapter<T>?
    }
}
