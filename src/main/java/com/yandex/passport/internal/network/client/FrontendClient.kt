package com.yandex.passport.internal.network.client

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.network.BaseUrlDispatcher

/**
 * Builds the web (frontend) addresses of one environment: the base page and the one-time
 * authorization links that open a backend track in the browser.
 */
internal class FrontendClient(
    val masterCredentials: MasterCredentials,
    val environment: Environment,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    val localeProvider: LocaleProvider,
    val analyticsHelper: AnalyticsHelper,
    val tldResolver: TldResolver,
    val applicationDetails: CommonConfig
) {
    val baseUrl: CommonUrl
        get() = baseUrlDispatcher.getFrontendUrl(environment, null)

    /**
     * Where a magic link sent for the application [clientId] leads back to: the application's app
     * link, with the page language.
     */
    fun getMagicLinkRetpath(clientId: String, language: String): String =
        baseUrlDispatcher.appLinkUrl(environment, clientId).toUri()
            .buildUpon()
            .appendQueryParameter("lang", language)
            .build()
            .toString()

    /**
     * The social broker page that starts a sign-in with the social network [providerCode] (asking
     * for [scope]) in the browser [browserPackage]; when it is done the browser comes back to the
     * app's social redirect ("<package>.passport://social/"). The [extra] parameters go along as
     * they are. Built like the broker start of the social binding (broker2/start).
     */
    fun socialAuthUrl(providerCode: String, scope: String?, browserPackage: String?, extra: Map<String, String>): String {
        val builder = baseUrl.toUri()
            .buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("consumer", applicationDetails.primary)
            .appendQueryParameter("provider", providerCode)
            .appendQueryParameter("retpath", String.format("%s.%s://%s/", applicationDetails.primary, "passport", "social"))
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
        scope?.let { builder.appendQueryParameter("scope", it) }
        browserPackage?.let { builder.appendQueryParameter("browser", it) }
        extra.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }

    /** The authorization link on this environment's frontend host with its domain set to [tld]. */
    fun buildUriWithTld(trackId: String, tld: String): Uri = buildUriWithTld(baseUrl, trackId, tld)

    companion object {
        /** The authorization link on the host of [frontendUrl] with its domain set to [tld]. */
        fun buildUriWithTld(frontendUrl: CommonUrl, trackId: String, tld: String): Uri {
            val host = checkNotNull(frontendUrl.getHost()) { "frontend url has no host" }
            // The first two labels name the service; the rest is the domain the tld replaces.
            val hostWithTld = host.split('.').take(2).joinToString(".") + "." + tld
            return buildUri(trackId, hostWithTld)
        }

        /** The authorization link that opens [trackId] on [host]. */
        fun buildUri(trackId: String, host: String): Uri =
            Uri.Builder()
                .scheme("https")
                .encodedAuthority(host)
                .appendEncodedPath("auth/session")
                .appendQueryParameter("track_id", trackId)
                .build()
    }
}
