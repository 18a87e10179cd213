package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.Executor

/** The parts that AdLoaderComponentsFactory puts together for an ad's loaders (no member is read yet). */
internal class AdLoaderComponents(
    val appOpenAdLoadControllerFactory: AppOpenAdLoadControllerFactory,
    val appOpenAdLoadControllerStore: AppOpenAdLoadControllerStore,
    val videoAdsLoader: VideoAdsLoader,
    val externalLinkLauncher: ExternalLinkLauncher,
    val videoSizeTransformer: VideoSizeTransformer,
)

/** Makes the load controllers of app open ads (no member is called yet). */
internal class AppOpenAdLoadControllerFactory private constructor(private val context: Context) {

    class Builder(context: Context) {
        private val context = context.applicationContext

        fun build(): AppOpenAdLoadControllerFactory = AppOpenAdLoadControllerFactory(context)
    }
}

/** The loaded app open ads (no member is called yet). */
internal class AppOpenAdListWrapper

/** Keeps the load controllers of app open ads over their list (no member is called yet). */
internal class AppOpenAdLoadControllerStore(
    private val context: Context,
    private val appOpenAdListWrapper: AppOpenAdListWrapper,
)

/** The SDK's one background executor, as AdLoaderComponentsFactory reaches it. */
internal object ExecutorHolder {
    val executor: Executor
        get() = ExecutorProvider.getInstance().getExecutor()
}

/** Gives the executor that a loader runs its work on. */
internal fun interface LoaderExecutorProvider {
    fun getExecutor(): Executor
}

/** Makes the executor provider of an ad's loaders: the given executor. */
internal object ExecutorProviderFactory {
    fun create(context: Context, executor: Executor): LoaderExecutorProvider = LoaderExecutorProvider { executor }
}

/** Loads an ad's videos (no member is called yet). */
internal class VideoAdsLoader(
    private val context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>,
    private val executorProvider: LoaderExecutorProvider,
    private val reportDataProvider: AdReportDataProvider,
)

/** Opens an ad's links outside the app (no member is called yet). */
internal class ExternalLinkLauncher
