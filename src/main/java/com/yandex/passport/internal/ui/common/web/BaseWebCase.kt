/*
 * Base for web cases: when the client intercepts a return URL, the subclass turns it into a
 * Boolean? through resolveReturnResult, and that value completes the deferred that result()
 * exposes. A URL counts as the return URL when its user info and host equal those of startUrl.
 */
package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.url.CommonUrl
import kotlinx.coroutines.CompletableDeferred
import observers.CallbackList

/**
 * Базовый класс для webCase'ов
 */
abstract class BaseWebCase<D> : WebResult<D> {

    val callbacks = CallbackList<(D) -> Unit>()
    /**
     * complete only takes effect once, so the first return URL fixes the result; null is a valid
     * completed value.
     */
    val resultDeferred = CompletableDeferred<Boolean?>()

    override fun result() = resultDeferred

    override fun onReturnUrl(returnUrl: String) {
        resolveReturnResult(returnUrl).let { result ->
            resultDeferred.complete(result)
        }
    }

    abstract fun resolveReturnResult(returnUrl: String): Boolean?

    override fun loadUrl(url: String) {
        // Only forwards to onPageStarted, which does nothing in this base class unless a subclass
        // overrides it.
        onPageStarted(url)
    }

    override fun onPageStarted(url: String) = Unit

    override fun onError(error: WebResult.ErrorType) = Unit

    override fun isSameUrl(currentUrl: String): Boolean =
            CommonUrl(startUrl).getUserInfo() == CommonUrl(currentUrl).getUserInfo()
                    && CommonUrl(startUrl).getHost() == CommonUrl(currentUrl).getHost()
}
