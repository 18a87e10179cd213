/*
 * Each call launches a coroutine that sends the bridge an Error result carrying the stored error's
 * code and url.
 */
package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothResult
import com.yandex.passport.sloth.ui.SlothSlabBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnErrorSecondLaunchLambda(
    private val scope: CoroutineScope,
    private val processor: SlothSlabBridge,
    private val errorCommand: WebViewError.Error
) : () -> Unit {
    override fun invoke(): Unit {
        scope.launch {
            // Precondition: errorCommand must be a Details instance, or this cast throws inside
            // the launched coroutine rather than in invoke.
            val errorDetail = errorCommand as WebViewError.Error.Details
            processor.sendCommand(
                SlothResult.Error(
                    errorDetail.code,
                    errorDetail.url
                )
            )
        }
    }
}
