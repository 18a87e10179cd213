/*
 * Moshi shape of one category: a numeric id and its display_name label.
 */
package com.yandex.rhythm.onboarding.welcome.data.model

import com.squareup.moshi.Json

data class CategoryDto(
    @Json(name = "id") val id: Int,
    @Json(name = "display_name") val displayName: String
)
