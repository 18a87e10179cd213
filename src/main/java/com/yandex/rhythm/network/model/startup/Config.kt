package com.yandex.rhythm.network.model.startup

import P8.e_2
import com.yandex.rhythm.config.features.model.Features
import com.yandex.rhythm.core.startup.BaseConfigDto
import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo

/**
 * Only settings lacks a default and must appear, though it may be null; missing features fall back
 * to Features().
 */
data class Config(
    @e_2(name = "update")
    val updateInfo: UpdateInfo? = null,
    @e_2(name = "features")
    val features: Features = Features(),
    @e_2(name = "settings")
    val baseConfig: BaseConfigDto?,
)
