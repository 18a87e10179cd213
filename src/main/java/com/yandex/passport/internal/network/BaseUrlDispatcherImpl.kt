/*
 * Resolves every address in a fixed order per environment. An override from UrlOverrideResolver
 * wins, then the host or frontend url given to the constructor, then a default host built from an
 * environment prefix. Every frontend page url is derived from getFrontendUrl by appending an
 * encoded path, and some add one query parameter on top.
 */
package com.yandex.passport.internal.network

import android.net.Uri
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment

/**
 * Addresses come from the URL overrides first (a setting that points the SDK at another server,
 * for example a sign-in service on this machine), then from the backend host / frontend URL set in
 * the properties, then from the environment's default host.
 */
class BaseUrlDispatcherImpl(
    private val urlOverride: UrlOverrideResolver,
    private val backendHost: String? = null,
    private val frontendUrlOverride: String? = null,
) : BaseUrlDispatcher {

    override fun getBaseUrl(environment: Environment): String =
        urlOverride.resolveUrl(UrlType.BACKEND to environment.environment)
            ?: backendHost?.takeIf { it.isNotBlank() }?.let { if (it.contains("://")) it else "https://$it" }
            ?: "https://${hostPrefix(environment)}login-api.example"

    override fun getFrontendUrl(environment: Environment, path: String?): CommonUrl {
        // Unlike the backend host, frontendUrlOverride gets no scheme added, so it is parsed
        // exactly as given.
        val base = urlOverride.resolveUrl(UrlType.FRONTEND to environment.environment)
            ?: frontendUrlOverride?.takeIf { it.isNotBlank() }
            ?: "https://${hostPrefix(environment)}login.example"
        val uri = Uri.parse(base).buildUpon()
        path?.let { uri.appendEncodedPath(it.removePrefix("/")) }
        return CommonUrl(uri.build().toString())
    }

    override fun getRetPath(environment: Environment): String =
        getFrontendUrl(environment, "closewebview").urlString

    override fun getAccountFieldUrl(environment: Environment, clientId: String): String =
        frontendWithQuery(environment, "am/account", "client_id" to clientId)

    override fun getLoginUrl(environment: Environment): String = getFrontendUrl(environment, "am/login").urlString

    override fun getEmailUrl(environment: Environment): String = getFrontendUrl(environment, "am/email").urlString

    override fun getPhoneUrl(environment: Environment): String = getFrontendUrl(environment, "am/phone").urlString

    override fun getLocalizedFieldUrl(environment: Environment, browserName: String): String =
        frontendWithQuery(environment, "am/field", "browser" to browserName)

    override fun appLinkUrl(environment: Environment, clientId: String): CommonUrl =
        CommonUrl(frontendWithQuery(environment, "am/finish", "client_id" to clientId))

    /**
     * Appends one query pair to the frontend url for path; Uri.Builder encodes the value, so
     * client_id "a b" becomes "client_id=a%20b".
     */
    private fun frontendWithQuery(environment: Environment, path: String, param: Pair<String, String>): String =
        getFrontendUrl(environment, path).toUri().buildUpon()
            .appendQueryParameter(param.first, param.second).build().toString()

    private fun hostPrefix(environment: Environment): String = when (environment) {
        Environment.TESTING -> "test."
        Environment.TEAM_PRODUCTION -> "team."
        Environment.TEAM_TESTING -> "team-test."
        Environment.RC -> "rc."
        else -> ""
    }
}
