/*
 * Request body holding a collection's new display name and public flag, written under snake_case
 * JSON keys.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

data class UpdateCollectionBody(
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "is_public")
    val isPublic: Boolean
)
