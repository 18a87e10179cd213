package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.MediationNetwork

/** Makes the loader of a mediated ad of one format (MediatedAppOpenAdLoaderProvider); null when there is none. */
interface MediatedAdLoaderProvider<T> {
    fun createLoader(context: Context): MediatedAdLoader<T>?
}

/** A mediation network's adapter that loads the ad, with the network that it was created for. */
class MediatedAdLoader<T>(val adapter: T, val mediationNetwork: MediationNetwork)

/**
 * Gives the loaders of a response's mediation networks in the response's order: each call creates the adapter of
 * the next network whose adapter is of the asked class, and null once no network is left.
 */
class MediatedAdProvider(
    mediationNetworks: List<MediationNetwork>,
    private val mediatedAdapterCreator: MediatedAdapterCreator,
) {
    private val networks = ArrayDeque(mediationNetworks)

    /** MediationNativeAdLoaderProvider's form, with the reporter of the request's adapters (which the order doesn't read). */
    constructor(
        mediationNetworks: List<MediationNetwork>,
        mediatedAdapterCreator: MediatedAdapterCreator,
        @Suppress("UNUSED_PARAMETER") mediatedAdapterReporter: MediatedAdapterReporter,
    ) : this(mediationNetworks, mediatedAdapterCreator)

    fun <T> provide(context: Context, adapterClass: Class<T>): MediatedAdLoader<T>? {
        while (networks.isNotEmpty()) {
            val network = networks.removeFirst()
            val adapter = mediatedAdapterCreator.createAdapter(context, network, adapterClass) ?: continue
            return MediatedAdLoader(adapter, network)
        }
        return null
    }
}

/** Creates a mediation network's adapter from its class name; null where the class is missing, can't be made or isn't of the asked type. */
class MediatedAdapterCreator() {
    /** MediationNativeAdLoaderProvider's form: the adapters are made alike for every request's configuration. */
    constructor(@Suppress("UNUSED_PARAMETER") adConfiguration: AdRequestConfiguration) : this()

    fun <T> createAdapter(context: Context, network: MediationNetwork, adapterClass: Class<T>): T? =
        try {
            val adapter = Class.forName(network.adapter).getDeclaredConstructor().newInstance()
            if (adapterClass.isInstance(adapter)) adapterClass.cast(adapter) else null
        } catch (error: ReflectiveOperationException) {
            null
        } catch (error: LinkageError) {
            null
        }
}
