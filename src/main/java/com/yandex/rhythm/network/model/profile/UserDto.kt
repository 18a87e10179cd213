/*
 * Moshi-mapped model of a user, with relationship flags, role, subscription count and Yandex
 * account details, as wrapped by UserProfile200Response.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Every field has a default, so an instance can be built with no arguments: role becomes
 * UserRoleDto.BASE, the count zero, the flags false and the rest null.
 */
data class UserDto(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "profile")
    val businessProfile: BusinessProfileDto? = null,
    @Json(name = "subscribed")
    val subscribed: Boolean = false,
    @Json(name = "blocked_by_me")
    val blockedByMe: Boolean = false,
    @Json(name = "blocked_me")
    val blockedMe: Boolean = false,
    @Json(name = "role")
    val role: UserRoleDto = UserRoleDto.BASE,
    @Json(name = "business_registration_status")
    val registrationStatus: BusinessRegistrationStatusDto? = null,
    @Json(name = "subscriptions")
    val subscriptionsCount: Int = 0,
    @Json(name = "yandex_avatar_url")
    val yandexAvatarUrl: String? = null,
    @Json(name = "yandex_display_name")
    val yandexDisplayName: String? = null,
    @Json(name = "yandex_login")
    val yandexLogin: String? = null
)
