package com.yandex.mobile.ads.impl

/** The SDK's environment that its loaders are built with. */
interface SdkEnvironmentModule2 {
    fun getReporter(): ErrorReporter

    fun getActivityConfiguration(): ShowActivityProvider
}
