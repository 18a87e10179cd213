/*
 * Moshi maps a JSON object of per-field error messages onto nullable properties, one per editable
 * profile field.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Each property defaults to null, so any key absent from the JSON leaves that field with no error.
 */
data class UserProfile422Response(
    @Json(name = "new_display_name_error")
    val newDisplayNameError: String? = null,
    @Json(name = "new_nick_error")
    val newNickError: String? = null,
    @Json(name = "new_avatar_error")
    val newAvatarError: String? = null,
    @Json(name = "new_description_error")
    val newDescriptionError: String? = null,
    @Json(name = "new_vk_link_error")
    val newVKLinkError: String? = null,
    @Json(name = "new_telegram_link_error")
    val newTelegramLinkError: String? = null
)
