/*
 * Parses a phone-binding submit response into a BindPhoneConfirmationResult. Any backend error
 * goes to BackendParser first, then the track id, resend deadline, international number and code
 * length are read.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.response.PhoneConfirmationResult.BindPhoneConfirmationResult
import okhttp3.Response
import java.util.concurrent.TimeUnit

internal class BindPhoneSubmitParser : (Response) -> BindPhoneConfirmationResult {

    override fun invoke(response: Response): BindPhoneConfirmationResult {
        val root = BackendParser.parseJson(response)
        val error: String? = BackendParser.getError(root)
        if (error != null) {
            BackendParser.throwApiError(error)
            BackendParser.throwApiErrorCode(error)
        }

        val trackId = root.getString("track_id")
        val denyResendUntilInMillis: Long = TimeUnit.SECONDS.toMillis(root.getInt("deny_resend_until").toLong())
        val formattedPhone = root.getJSONObject("number").getString("international")
        // Code length falls back to 6 when the field is absent.
        val codeLength = root.optInt("code_length", 6)

        // Server time comes from the Date header, or device time when absent, which makes the
        // offset zero.
        val originServerTime = response.headers.getDate("Date")?.time ?: System.currentTimeMillis()
        return BindPhoneConfirmationResult(
            trackId,
            formattedPhone,
            denyResendUntilInMillis - (originServerTime - System.currentTimeMillis()),
            codeLength
        )
    }

    companion object {
        val parser = BindPhoneSubmitParser()
    }
}
