/*
 * Stamps every outgoing request with app and device details. It adds query parameters for
 * platform, version, device model, OS release and current locale, sets a User-Agent header, and
 * adds a header carrying a Base64 JSON summary of the same app details. The locale is read on each
 * request, while the JSON header is built once, on the first request, and reused after that.
 */
package network.interceptor

import android.os.Build
import android.util.Base64
import app.core.AppInfoProvider
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import ui.locale.LocaleProvider

class AppInfoInterceptor(
    private val applicationInfoProvider: AppInfoProvider,
    private val localeProvider: LocaleProvider,
) : Interceptor {
    private val appInfoHeader = lazy {
        createAppInfoHeader()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // setQueryParameter replaces any value of the same name already in the URL, so these keys
        // always carry the values set here.
        val urlWithParameters = request.url.newBuilder().apply {
            setQueryParameter("appPlatform", "android")
            setQueryParameter("appVersion", 22201315L.toString())
            setQueryParameter("appVersionName", "2.22.01315")
            setQueryParameter("model", applicationInfoProvider.deviceName)
            setQueryParameter("osVersion", Build.VERSION.RELEASE)
            setQueryParameter(
                "locale",
                localeProvider().toLanguageTag()
            )
        }.build()

        return request.newBuilder()
            .url(urlWithParameters)
            .header("User-Agent", applicationInfoProvider.userAgent)
            .header("X-Yandex-AppInfo", appInfoHeader.value)
            .build().run(chain::proceed)
    }

    /**
     * The app's platform, version and device as a JSON object, Base64-encoded for the header.
     */
    private fun createAppInfoHeader(): String {
        val info = JSONObject()
            .put("platform", "android")
            .put("app_version", "2.22.01315")
            .put("os_version", Build.VERSION.RELEASE)
            .put("device_model", applicationInfoProvider.deviceName)
        // NO_WRAP keeps the encoded text on a single line, as a header value requires.
        return Base64.encodeToString(info.toString().toByteArray(), Base64.NO_WRAP)
    }
}
