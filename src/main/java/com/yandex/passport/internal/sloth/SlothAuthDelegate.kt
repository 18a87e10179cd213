package com.yandex.passport.internal.sloth

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.AuthCookieData
import com.yandex.passport.sloth.dependencies.SessionProvider

/**
 * Gives the sloth module its session provider by turning web auth cookies into a passport
 * authorization.
 */
internal class SlothAuthDelegate(
    private val authByCookieUseCase: AuthByCookieUseCase
) : SessionProvider {

    /**
     * The track id, which may be null, is passed on with the cookie, and the attempt is
     * tagged as coming from sloth for analytics.
     */
    override suspend fun requestSession(authCookieData: AuthCookieData, trackId: String?) =
        authByCookieUseCase.execute(
            AuthByCookieUseCase.AuthByCookieRequest(
                cookie = authCookieData.toCookie(),
                analyticsFromValue = AnalyticsFromValue.SLOTH,
                trackId = trackId
            )
        )

    /**
     * The environment is converted through its integer code, so a cookie from an unknown
     * environment fails in Environment.from.
     */
    private fun AuthCookieData.toCookie() = Cookie(
        environment = environment.toEnvironment(),
        name = name,
        value = value
    )
}
