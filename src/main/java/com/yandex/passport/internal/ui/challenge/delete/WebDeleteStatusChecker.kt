/*
 * Reads the return URL of a web page that cannot be closed and turns its status parameter into a
 * yes or no deletion outcome.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

class WebDeleteStatusChecker(
    override val startUrl: String,
    override val returnUrl: String
) : BaseWebCase<Boolean>() {
    override fun isClosable(): Boolean = false

    override fun resolveReturnResult(returnUrl: String): Boolean {
        // Only status=success yields true; cancel, close, any other value or a missing status
        // parameter yields false, so a return URL ending in ?status=close gives false.
        return CommonUrl(returnUrl).getQueryParam("status")?.let { status ->
            when (status) {
                "success" -> {
                    true
                }
                "cancel" -> {
                    return false
                }
                "close" -> {
                    return false
                }
                else -> {
                    return false
                }
            }
        } ?: false
    }
}
