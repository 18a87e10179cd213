package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.Executor

/** Holds the listener type that SdkInitializerFactory passes on; nothing calls a member of it. */
internal class SdkInitializationManager {
    interface Listener
}

/** The initializer that SdkInitializerFactory builds. Its callers only build it, so it has no members. */
internal class SdkInitializer2(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    executor: Executor,
    sdkInitializationListener: SdkInitializationManager.Listener
)
