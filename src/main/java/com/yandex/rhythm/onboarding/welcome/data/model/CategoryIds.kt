/*
 * Request body for saving categories; the Kotlin ids field serializes as "categories".
 */
package com.yandex.rhythm.onboarding.welcome.data.model

import com.squareup.moshi.Json

internal data class CategoryIds(
    @Json(name = "categories") val ids: List<Int>
)
