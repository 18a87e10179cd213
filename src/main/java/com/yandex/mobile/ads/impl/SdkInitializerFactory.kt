/*
 * Builds SdkInitializer2 instances that all share one executor, which is fetched from
 * ExecutorProvider once, when this factory is created, and passed to each initializer with its
 * context, environment module and listener.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.Executor

internal class SdkInitializerFactory {
    private val executor: Executor = ExecutorProvider.Companion.getInstance().getExecutor()

    fun createInitializer(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule2,
        sdkInitializationListener: SdkInitializationManager.Listener
    ): SdkInitializer2 {
        return SdkInitializer2(context, sdkEnvironmentModule, executor, sdkInitializationListener)
    }
}
