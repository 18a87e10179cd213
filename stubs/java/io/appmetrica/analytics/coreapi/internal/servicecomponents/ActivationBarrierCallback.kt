// Stand-in for the maker's analytics SDK (not the real SDK): told when the activation barrier's wait ends.
package io.appmetrica.analytics.coreapi.internal.servicecomponents

fun interface ActivationBarrierCallback {
    fun onWaitFinished()
}
