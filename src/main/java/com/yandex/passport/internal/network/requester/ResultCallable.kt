/*
 * Bundles three tasks in one Callable, chosen by variant, with source and value as slots whose
 * types depend on it. Variant 0 downloads a URL synchronously through an image-loading client and
 * returns the body bytes. Variant 1 builds a captcha fragment for an auth track and stores the
 * captcha URL in its arguments. Any other variant builds an SMS fragment for a lite track that
 * carries a phone confirmation result.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.captcha.CaptchaFragment
import com.yandex.passport.internal.ui.domik.captcha.CaptchaScreenFactory
import com.yandex.passport.internal.ui.domik.identifier.IdentifierScreenFactory
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsFragment
import com.yandex.passport.common.util.UserAgent
import okhttp3.Request
import java.util.concurrent.Callable

// [variant] picks which of the bundled tasks runs.
class ResultCallable(
    val source: Any?,
    val variant: Int,
    val value: Any?,
) : Callable<Any?> {
    override fun call(): Any? =
        when (variant) {
            0 -> {
                val client = source as ImageLoadingClient
                val request = Request.Builder()
                    .url(value as String)
                    .addHeader("User-Agent", UserAgent.value)
                    .build()
                // execute() blocks the calling thread until the response arrives, and a null body
                // throws NullPointerException through !!.
                client.okHttpClient.newCall(request).execute().body!!.bytes()
            }
            1 -> {
                val track = source as AuthTrack
                val captchaUrl = value as String
                val fragment = BaseDomikFragment.baseNewInstance(track, CaptchaScreenFactory()) as CaptchaFragment
                // arguments!! throws if baseNewInstance returned a fragment without an argument
                // Bundle.
                fragment.arguments!!.putString("captcha_url", captchaUrl)
                fragment
            }
            else -> {
                val track = source as LiteTrack
                val result = value as PhoneConfirmationResult
                // Read for its side effect of initializing the fragment class.
                LiteRegSmsFragment.TAG
                val fragment = BaseDomikFragment.baseNewInstance(track, IdentifierScreenFactory(2)) as LiteRegSmsFragment
                // As in variant 1, this throws if the fragment has no argument Bundle.
                val arguments = fragment.arguments!!
                arguments.putParcelable("phone_confirmation_result", result)
                fragment
            }
        }
}
