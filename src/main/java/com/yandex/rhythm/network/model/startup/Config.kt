/*
 * Moshi startup config combining update info, feature flags and settings from the update, features
 * and settings keys.
 */
package com.yandex.rhythm.network.model.startup

import com.squareup.moshi.Json
import com.yandex.rhythm.config.features.model.Features
import com.yandex.rhythm.core.startup.BaseConfigDto
import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo

/**
 * A missing update key leaves updateInfo null, and a missing features key falls back to a default
 * Features instance.
 */
data class Config(
    @Json(name = "update")
    val updateInfo: UpdateInfo? = null,
    @Json(name = "features")
    val features: Features = Features(),
    @Json(name = "settings")
    val baseConfig: BaseConfigDto?,
)
