package com.yandex.mobile.ads.impl

import java.util.concurrent.Executor

/** The SDK's process-wide environment: the background executor that its loaders run their work on. */
class Environment private constructor() {
    private val executor = MobileAdsExecutor()

    fun executor(): Executor = executor

    companion object {
        private val INSTANCE = Environment()

        @JvmStatic
        fun getInstance(): Environment = INSTANCE
    }
}
