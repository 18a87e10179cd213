/*
 * Passes autograb requests to a provider only when collection is enabled for the context. It
 * remembers each listener so cancelPendingRequests can cancel them all at once, and one lock
 * guards that shared list across threads.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AutograbRequestManager(
    sensitiveModeChecker: SensitiveModeChecker,
    private val autograbCollectionEnabledValidator: AutograbCollectionEnabledValidator,
    private val autograbProvider: AutograbProvider
) : AutograbRequestHandler {

    private val lock = Any()
    private val pendingListeners = ArrayList<AutograbRequestListener>()

    override fun cancelPendingRequests() {
        // Listeners are taken under the lock and cancelled outside of it
        val listeners: HashSet<AutograbRequestListener>
        synchronized(lock) {
            // Copying into a set drops a listener registered twice, so it is cancelled only once.
            // Clearing the list lets new requests start fresh.
            listeners = HashSet(pendingListeners)
            pendingListeners.clear()
        }

        for (listener in listeners) {
            autograbProvider.cancelAutograb(listener)
        }
    }

    override fun requestAutograb(context: Context, autograbRequestListener: AutograbRequestListener) {
        if (autograbCollectionEnabledValidator.isEnabled(context)) {
            synchronized(lock) {
                pendingListeners.add(autograbRequestListener)
                autograbProvider.requestAutograb(autograbRequestListener)
            }
        } else {
            // When collection is disabled, the listener is answered at once with null and nothing
            // is registered.
            autograbRequestListener.onAutograbLoaded(null)
        }
    }
}
