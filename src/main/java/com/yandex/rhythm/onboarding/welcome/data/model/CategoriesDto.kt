/*
 * Moshi shape of the category list response, under the "categories" key.
 */
package com.yandex.rhythm.onboarding.welcome.data.model

import com.squareup.moshi.Json

internal data class CategoriesDto(
    @Json(name = "categories") val categories: List<CategoryDto>
)
