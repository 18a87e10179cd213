package com.yandex.rhythm.network.model.profile

import P8.e_2

/**
 * The JSON key is "businesses", not "users"; a missing key yields an empty list.
 */
data class UsersResponse(
    @e_2(name = "businesses")
    val users: List<FeedBusinessDto> = emptyList()
)
