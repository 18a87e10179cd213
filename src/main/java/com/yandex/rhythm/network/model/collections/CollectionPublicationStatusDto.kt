/*
 * Maps each lowercase publication status string in the JSON to an enum constant through Moshi's
 * Json names.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

enum class CollectionPublicationStatusDto(
) {
    @Json(name = "published")
    PUBLISHED,
    @Json(name = "moderation")
    MODERATION,
    @Json(name = "declined")
    DECLINED,
}
