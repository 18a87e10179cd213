/*
 * Holds one executor created with the singleton, so every caller of getInstance().getExecutor()
 * shares the same MobileAdsExecutor.
 */
package com.yandex.mobile.ads.impl

import java.util.concurrent.Executor

/** Gives out the SDK's one background executor. */
internal class ExecutorProvider private constructor() {

    private val executor: Executor = MobileAdsExecutor()

    fun getExecutor(): Executor = executor

    companion object {
        private val instance = ExecutorProvider()

        fun getInstance(): ExecutorProvider = instance
    }
}
