package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

/**
 * @param collections Обновленные подборки.
 */
data class UpdatedCollectionsResponse(
    @Json(name = "collections")
    val collections: List<CollectionDto>,
)
