/*
 * Builds either a ClientChooser or a SlothUiController, and the constructor used decides which:
 * the NetworkModule constructor sets switchId 0 and the ParamProvider one sets 1. The fields keep
 * the same names in both cases, so in branch 1 backendClientsProvider supplies SlothViews and
 * frontendClientsProvider supplies a UiEventForwarder. Branch 0 turns two Int-keyed client maps
 * into Environment-keyed CompactMaps and passes both to ClientChooser.
 */
package com.yandex.passport.internal.di.module

import collections.CompactMap
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.ui.bouncer.ParamProvider
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.SlothViews
import com.yandex.passport.sloth.ui.UiEventForwarder
import com.yandex.passport.sloth.ui.string.StringIdResolver
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class BackendClientsProvider : Provider<Any> {
    /**
     * Set to 0 or 1 by the constructor; get() treats any value other than 0 as the
     * SlothUiController branch.
     */
    private val switchId: Int
    private val backendClientsProvider: Provider<*>
    private val frontendClientsProvider: Provider<*>
    /**
     * Holds a NetworkModule when switchId is 0 and a ParamProvider when it is 1; get() casts it
     * back to match switchId.
     */
    private val owner: Any

    constructor(
        backendClientsProvider: Provider<*>,
        owner: ParamProvider,
        frontendClientsProvider: Provider<*>,
    ) {
        this.switchId = 1
        this.backendClientsProvider = backendClientsProvider
        this.owner = owner
        this.frontendClientsProvider = frontendClientsProvider
    }

    constructor(owner: NetworkModule, backendClientsProvider: Provider<*>, frontendClientsProvider: Provider<*>) {
        this.switchId = 0
        this.owner = owner
        this.backendClientsProvider = backendClientsProvider
        this.frontendClientsProvider = frontendClientsProvider
    }

    /**
     * The map casts are unchecked because of type erasure, so at runtime only the Map type itself
     * is verified, not its key or value types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val backendClientMap = backendClientsProvider.get() as Map<Int?, BackendClient?>
                val frontendClientMap = frontendClientsProvider.get() as Map<Int?, FrontendClient?>
                owner as NetworkModule
                val backendClients: CompactMap<Environment, BackendClient> = CompactMap<Environment, BackendClient>()
                val frontendClients: CompactMap<Environment, FrontendClient> = CompactMap<Environment, FrontendClient>()
                for (entry in backendClientMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    // Environment.from converts each Int key. A null key or a null value throws
                    // NullPointerException through !!, so both maps must hold no nulls.
                    val environment: Environment = Environment.from(key!!)
                    backendClients.put(environment, value!!)
                }
                for (entry in frontendClientMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    val environment: Environment = Environment.from(key!!)
                    frontendClients.put(environment, value!!)
                }
                ClientChooser(backendClients, frontendClients)
            }
            else -> {
                val views = backendClientsProvider.get() as SlothViews
                val stringResolver = (owner as ParamProvider).get() as StringIdResolver
                val forwarder = frontendClientsProvider.get() as UiEventForwarder
                SlothUiController(views, stringResolver, forwarder)
            }
        }
}
