package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

/**
 * Reads the token parameters from the fragment of [resultUrl] and reports them as a result,
 * or reports an error event and ends with an error result when they can't be read.
 */
internal suspend fun SlothFinishProcessor.finishAuthSdk(resultUrl: CommonUrl) {
    // Blocks the UI before parsing starts; the catch below sends the matching unblock on failure.
    actionReporter.onUiAction(SlothUiAction.BlockOnLoading(true))
    try {
        val params =
            resultUrl.parseFragmentParams(
                setOf("access_token", "token_type", "expires_in")
            )
        val token = params["access_token"]
        val tokenType = params["token_type"]
        val expiresInStr = params["expires_in"]
        // A missing or non-numeric expires_in throws here and lands in the catch below.
        val expiresIn = expiresInStr?.toLong()!!
        actionReporter.onResult(
            SlothEventWithData(
                token!!,
                tokenType!!,
                expiresIn
            )
        )
    } catch (e: Exception) {
        // A null or missing token parameter ends up here too; the session ends with an error result.
        eventReporter.report(SlothDebugInfo(SlothDebugInfo.EventType.WEB_AM_ERROR, mapOf("message" to (e.message ?: ""))))
        actionReporter.onUiAction(SlothUiAction.BlockOnLoading(false))
        actionReporter.onResult(SlothEventError)
    }
}
