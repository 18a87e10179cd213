/*
 * Runs an ad blocker check through the host access detector, then hands the result and the request
 * policy to the state storage manager and tells the listener that detection is complete. The
 * secondary constructor builds default collaborators from a context, while the primary constructor
 * accepts them directly. Each detect call builds its own request preparator from the given policy.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class AdBlockerDetector(
    context: Context,
    hostAccessAdBlockerDetector: HostAccessAdBlockerDetector,
    adBlockerStateStorageManager: AdBlockerStateStorageManager,
    hostAccessCheckerFactory: HostAccessCheckerFactory
) {
    private val hostAccessAdBlockerDetector: HostAccessAdBlockerDetector
    private val adBlockerStateStorageManager: AdBlockerStateStorageManager
    private val hostAccessCheckerFactory: HostAccessCheckerFactory

    constructor(context: Context) : this(
        context,
        HostAccessAdBlockerDetector(),
        AdBlockerStateStorageManager.Instance.getInstance(context),
        HostAccessCheckerFactory(context)
    )

    fun detect(
        adBlockerDetectorListener: AdBlockerListener,
        requestPolicy: RequestPolicy
    ) {
        // A new preparator is created on every call, so different policies can be checked one
        // after another.
        val requestPreparator: RequestPreparator = hostAccessCheckerFactory.create(requestPolicy)
        // Stores the detection result, then notifies the listener.
        hostAccessAdBlockerDetector.detect({ detected ->
            adBlockerStateStorageManager.handleResult(
                detected,
                requestPolicy
            )
            adBlockerDetectorListener.onAdBlockerDetectionCompleted()
        }, requestPreparator)
    }

    /**
     * Copies the constructor arguments into the fields; the context argument itself is never
     * stored.
     */
    init {
        this.hostAccessAdBlockerDetector = hostAccessAdBlockerDetector
        this.adBlockerStateStorageManager = adBlockerStateStorageManager
        this.hostAccessCheckerFactory = hostAccessCheckerFactory
    }
}
