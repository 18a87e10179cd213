/*
 * Moshi enum of user roles, each constant bound to its lowercase snake_case JSON string.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

enum class UserRoleDto {

    @Json(name = "base")
    BASE,

    @Json(name = "approved_admin")
    APPROVED_ADMIN,

    @Json(name = "super_admin")
    SUPER_ADMIN,

    @Json(name = "pending_approval_admin")
    PENDING_APPROVAL_ADMIN
}
