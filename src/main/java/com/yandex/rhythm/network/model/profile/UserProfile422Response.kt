package com.yandex.rhythm.network.model.profile

import P8.e_2

/**
 * Body of a 422 profile reply; each field holds one input's error message and stays null when that
 * input passed.
 */
data class UserProfile422Response(
    @e_2(name = "new_display_name_error")
    val newDisplayNameError: String? = null,
    @e_2(name = "new_nick_error")
    val newNickError: String? = null,
    @e_2(name = "new_avatar_error")
    val newAvatarError: String? = null,
    @e_2(name = "new_description_error")
    val newDescriptionError: String? = null,
    @e_2(name = "new_vk_link_error")
    val newVKLinkError: String? = null,
    @e_2(name = "new_telegram_link_error")
    val newTelegramLinkError: String? = null
)
