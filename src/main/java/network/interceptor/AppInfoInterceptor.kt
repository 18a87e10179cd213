package network.interceptor

import android.os.Build
import app.core.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Response
import ui.locale.LocaleProvider

class AppInfoInterceptor(
    private val applicationInfoProvider: AppInfoProvider,
    private val localeProvider: LocaleProvider,
) : Interceptor {
    /**
     * Built once on first request and reused, since the header value does not change per call.
     */
    private val appInfoHeader = lazy {
        createAppInfoHeader()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // setQueryParameter replaces any existing value, so a caller's own values for these names
        // are overwritten.
        val urlWithParameters = request.url.newBuilder().apply {
            setQueryParameter("appPlatform", "android")
            setQueryParameter("appVersion", 22201315L.toString())
            setQueryParameter("appVersionName", "2.22.01315")
            setQueryParameter("model", applicationInfoProvider.deviceName())
            setQueryParameter("osVersion", Build.VERSION.RELEASE)
            setQueryParameter(
                "locale",
                localeProvider().toLanguageTag()
            )
        }.build()

        // The single chain::proceed call forwards the rewritten request; header() replaces rather
        // than appends.
        return request.newBuilder()
            .url(urlWithParameters)
            .header("User-Agent", applicationInfoProvider.userAgent())
            .header("X-Yandex-AppInfo", appInfoHeader.value)
            .build().run(chain::proceed)
    }
}
