package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

/**
 * Web case for a challenge page; succeeds when the return url's status is "ok" or missing.
 */
internal class ChallengeWebTask(
    override val startUrl: String,
    override val returnUrl: String
) : BaseWebCase<Boolean>() {

    override val finishOnReturn: Boolean = true

    override fun resolveReturnResult(returnUrl: String): Boolean {
        return CommonUrl(returnUrl).getQueryParam("status") == "ok" ||
                CommonUrl(returnUrl).getQueryParam("status") == null
    }

}
