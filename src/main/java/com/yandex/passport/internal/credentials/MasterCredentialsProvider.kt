package com.yandex.passport.internal.credentials

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.properties.Properties

/** The SDK master client's credentials that the host app registered, per environment. */
class MasterCredentialsProvider(private val properties: Properties) {

    fun get(environment: Environment): MasterCredentials =
        properties.getMasterCredentials(environment)
            ?: throw IllegalStateException("No master credentials for $environment")
}
