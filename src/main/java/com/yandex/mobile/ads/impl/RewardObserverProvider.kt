package com.yandex.mobile.ads.impl

import java.util.concurrent.atomic.AtomicBoolean

/** Sets up, once a process, the observer of rewarded ads' rewards at the SDK's start (nothing reads it yet). */
internal class RewardObserverProvider {
    fun initialize() {
        initialized.set(true)
    }

    private companion object {
        val initialized = AtomicBoolean()
    }
}
