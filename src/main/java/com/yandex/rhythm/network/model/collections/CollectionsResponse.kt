/*
 * Wraps a list of collections, which defaults to empty when the constructor gets none.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

data class CollectionsResponse(
    @Json(name = "collections")
    val collections: List<CollectionDto> = emptyList(),
)
