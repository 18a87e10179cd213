/*
 * Builds the web page for deleting an account. A frontend URL for the uid's environment gets a
 * path, language, theme, optional origin, common backend query parameters and then a return path.
 * It is then exchanged for an authorization URL that signs the user in before the page opens. That
 * URL and the return path feed a WebDeleteStatusChecker, whose boolean outcome goes to a
 * registered no-op listener; null is returned when no authorization URL can be obtained.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.common.web.BaseWebCase
import com.yandex.passport.internal.ui.util.themeName
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import logging.LogLevel
import logging.Logger

internal class DeleteAccountWebHelper(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val commonBackendQuery: CommonBackendQuery,
    private val uiLanguageProvider: LocaleProvider,
    private val properties: Properties,
) {
    suspend fun createDeleteWebView(uid: Uid): BaseWebCase<Boolean>? {
        val selectedEnvironment = uid.getEnvironment2()
        val retPath = baseUrlDispatcher.getRetPath(selectedEnvironment)
        val origin = properties.origin
        val url = baseUrlDispatcher.getFrontendUrl(selectedEnvironment, null)
        val uriBuilder = url.toUri().buildUpon()
            .appendPath("profile")
            .appendPath("delete")
            .appendQueryParameter("mode", "app")
            .appendQueryParameter("lang", uiLanguageProvider.locale.language)
            .appendQueryParameter("theme", PassportTheme.FOLLOW_SYSTEM.themeName)
        // Origin is added only when it is non-blank, so an empty or whitespace-only origin leaves
        // the query unchanged.
        if (origin.isNullOrBlank().not()) {
            uriBuilder.appendQueryParameter("origin", origin)
        }
        commonBackendQuery.query(uriBuilder)
        val uri = uriBuilder.build()
        val referrerUrl = CommonUrl.toUriString(uri)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "showWebView url = $referrerUrl")
        }
        // retpath is appended after the debug log, so the logged URL does not include it.
        val uriNew = referrerUrl.toUri().buildUpon().appendQueryParameter("retpath", retPath).build()
        val authUrl = CommonUrl.toUriString(uriNew)
        // A failed authorization lookup ends the method with null instead of building a web case.
        val baseUrl = fetchAuthUrl(authUrl, uid) ?: return null
        val deleteForeverWebCase = WebDeleteStatusChecker(baseUrl.urlString, retPath)
        deleteForeverWebCase.callbacks
            .listeners.run {
                // The contains check stops the shared IGNORE_RESULT listener from being added
                // twice.
                if (contains(IgnoreBooleanBlock.IGNORE_RESULT).not())
                    plusAssign(IgnoreBooleanBlock.IGNORE_RESULT)
            }
        return deleteForeverWebCase
    }

    @JvmName("fetchAuthUrl")
    suspend fun fetchAuthUrl(url: CommonUrl, uid: Uid?): CommonUrl? {
        // A null uid short-circuits to null, and a use-case failure also becomes null through
        // getOrNull.
        return if (uid == null) null else {
            val params = GetAuthorizationUrlUseCase.GetAuthorizationUrlParams(uid, uiLanguageProvider.defaultLocale, url)
            getAuthorizationUrlUseCase.execute(params).getOrNull()
        }
    }
}
