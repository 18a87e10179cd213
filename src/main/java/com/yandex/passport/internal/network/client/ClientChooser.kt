/*
 * Maps each environment to the backend and frontend client built for it, both maps given at
 * construction; the lookups return a client or throw, never null.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.Environment

/**
 * Hands out the backend and frontend clients configured for each environment.
 */
internal class ClientChooser(
    private val backendClients: Map<Environment, BackendClient>,
    private val frontendClients: Map<Environment, FrontendClient>
) {
    /**
     * An environment absent from the map throws IllegalStateException instead of yielding null.
     */
    fun getBackendClient(environment: Environment): BackendClient =
        backendClients[environment] ?: throw IllegalStateException("No backend client for $environment")

    fun getFrontendClient(environment: Environment): FrontendClient =
        frontendClients[environment] ?: throw IllegalStateException("No frontend client for $environment")
}
