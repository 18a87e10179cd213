/*
 * Turns string lists to and from one stored text value, and reads stored status text back as a
 * CollectionStatus, which may be null.
 */
package app.collections.dao

import app.status.CollectionStatus

/**
 * Type converters of the collections table.
 */
class CollectionConverters {
    fun encodeList(list: List<String>): String = list.encodeList()

    fun decodeList(value: String): List<String> = value.decodeList()

    fun decodeStatus(value: String): CollectionStatus? = value.findCollectionStatusByValue()
}
