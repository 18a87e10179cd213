package com.yandex.passport.internal.network

import com.yandex.passport.internal.properties.Properties
import javax.inject.Provider

/**
 * Builds the SDK's server addresses from the host app's properties: its url overrides, backend
 * host and frontend url override.
 */
class BaseUrlDispatcherProvider(
    private val propertiesProvider: Provider<Properties>,
) : Provider<BaseUrlDispatcherImpl> {

    override fun get(): BaseUrlDispatcherImpl {
        val properties = propertiesProvider.get()
        return BaseUrlDispatcherImpl(properties.urlOverride, properties.backendHost, properties.frontendUrlOverride)
    }
}
