/*
 * Top-level response wrapper holding the UserDto found under the JSON key user.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

data class UserProfile200Response(
    @Json(name = "user")
    val user: UserDto
)
