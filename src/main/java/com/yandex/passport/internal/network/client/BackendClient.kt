package com.yandex.passport.internal.network.client

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.requester.BackendRequester
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the requests of one environment's backend: [backendRequester] builds them, [execute] runs
 * them on [okHttpClient] and hands the response to a parser.
 */
internal class BackendClient(
    val okHttpClient: OkHttpClient,
    val backendRequester: BackendRequester,
    val masterCredentials: MasterCredentials,
    val responseParser: BackendParser,
    val backendReporter: BackendReporter,
    val analyticsHelper: AnalyticsHelper,
    val contextUtils: LocaleAwareContext,
    val commonConfig: CommonConfig
) {
    /** Runs [request] and returns what [parser] reads from its response; the response is closed after. */
    fun <T> execute(request: Request, parser: (Response) -> T): T =
        okHttpClient.newCall(request).execute().use { response -> parser(response) }
}
