package com.yandex.rhythm.network.model.business

import json.JsonName

/**
 * Both fields default to null, so either can be left unset.
 */
data class UpdateBusinessProfileDto(
    @JsonName(name = "avatar_url")
    val avatarUrl: String? = null,
    @JsonName(name = "cover_url")
    val coverUrl: String? = null,
)
