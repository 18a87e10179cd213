/*
 * Holds one LoginProperties built when the object is first initialized: a production environment
 * filter, settings mode turned on, and the settings path "passport/settings".
 */
package com.yandex.passport.internal

import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties

public object DefaultSettings {

    /**
     * Дефолтный набор параметров используемый для старта авторизации в режиме настроек.
     */
    public val defaultLoginProperties: LoginProperties = run {
    val builder = LoginProperties.Builder()

    val filterBuilder = Filter.Builder()
    filterBuilder.setEnvironment(Environment.PRODUCTION)
    builder.setFilter(filterBuilder.build())
    builder.isSettingsMode = true
    builder.settingsPath = "passport/settings"
    builder.build()
}
}
