/*
 * Builds a JsonConfigHolder for an Environment, passing it the base URL that the injected
 * BaseUrlDispatcher returns for that environment.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.network.JsonConfigHolder
import com.yandex.passport.internal.Environment

internal class NetworkClientFactory(
    private val baseUrlDispatcher: BaseUrlDispatcher
) {
    fun createClient(environment: Environment): JsonConfigHolder {
        return JsonConfigHolder(baseUrlDispatcher.getBaseUrl(environment))
    }
}
