/*
 * Moshi wrapper whose users list reads the JSON key businesses and defaults to empty.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

data class UsersResponse(
    @Json(name = "businesses")
    val users: List<FeedBusinessDto> = emptyList()
)
