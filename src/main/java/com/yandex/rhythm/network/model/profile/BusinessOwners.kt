package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Business account owners.
 */
data class BusinessOwners(
    @Json(name = "owners") val owners: List<String>?,
)
