package com.yandex.mobile.ads.impl

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The SDK's background executor: runs its tasks one after another on its own thread. */
class MobileAdsExecutor : Executor {
    private val executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "MobileAdsExecutor") }

    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
