package com.yandex.passport.sloth

import android.net.Uri
import android.webkit.CookieManager
import com.yandex.passport.common.account.AccountUidHolder
import com.yandex.passport.sloth.data.AuthCookieData
import com.yandex.passport.sloth.data.SlothAuthType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SessionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends a sloth session whose page reached the service's finish page: the session cookie that the
 * page signed in with is handed to the host's [sessionProvider], and the account that it gives is
 * the session's success result.
 */
internal class FinishProcessor(
    private val params: SlothParams,
    private val sessionProvider: SessionProvider,
    private val actionReporter: SlothActionReporter,
    private val errorProcessor: ErrorProcessor,
) {

    suspend fun process(url: Uri) {
        val sessionId = CookieManager.getInstance().getCookie(url.toString())?.split(';')
            ?.map { it.trim().split('=', limit = 2) }?.firstOrNull { it.size == 2 && it[0] == SESSION_COOKIE }?.get(1)
            ?: return errorProcessor.process("session.missing", "no $SESSION_COOKIE cookie for ${url.host}")
        // The host answers with its kotlin Result (boxed or not, maybe in another), or the account.
        // Its sign-in blocks the thread that it runs on, so it runs off the main thread.
        val answer = withContext(Dispatchers.IO) {
            sessionProvider.requestSession(AuthCookieData(params.environment, SESSION_COOKIE, sessionId), url.getQueryParameter("track_id"))
        }
        var value: Any? = answer
        while (value is Result<*>) value = value.getOrNull()
        val account = value as? AccountUidHolder ?: return errorProcessor.process("session.failed", answer.toString())
        // The finish page does not say how the page signed in.
        actionReporter.onResult(SlothSuccessResult(account.uid, account, SlothAuthType.EMPTY))
    }

    private companion object {
        const val SESSION_COOKIE = "Session_id"
    }
}
