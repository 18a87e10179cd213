package com.yandex.mobile.ads.impl

/** The SDK's environment as it is built: the error reporter and the full-screen ad activity it is given. */
class DefaultSdkEnvironmentModule(
    private val reporter: ErrorReporter,
    private val showActivityProvider: ShowActivityProvider,
    private val environment: EnvironmentConfiguration = EnvironmentConfiguration(),
) : SdkEnvironmentModule2 {
    override fun environment(): EnvironmentConfiguration = environment

    override fun getReporter(): ErrorReporter = reporter

    override fun getActivityConfiguration(): ShowActivityProvider = showActivityProvider
}
