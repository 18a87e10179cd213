package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

class WebDeleteStatusChecker(
    private val startUrl: String,
    private val returnUrl: String
) : BaseWebCase<Boolean>() {
    override fun getReturnUrl(): String = returnUrl

    override fun getStartUrl(): String = startUrl

    override fun isClosable(): Boolean = false

    override fun resolveReturnResult(returnUrl: String): Boolean {
        // Only status=success gives true. A status of cancel, close or any other value, or no
        // status parameter at all, gives false.
        return CommonUrl.getQueryParam(returnUrl, "status")?.let { status ->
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
