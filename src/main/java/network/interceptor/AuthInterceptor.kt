/*
 * Adds an OAuth Authorization header, built from the account state, to requests that do not
 * already carry one. It blocks the calling thread while the state is read.
 */
package network.interceptor

import account.AccountStateReader
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import app.network.api.RequestInfo

class AuthInterceptor(
    private val accountTokenController: AccountStateReader
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        if (request.header("Authorization") != null) {
            return chain.proceed(request)
        }

        // A failed read is rethrown as UnhandledNetworkException, and a null token sends the
        // request on unchanged.
        val authToken = runBlocking {
            accountTokenController.readAccountState()
        }.onFailure { e ->
            throw UnhandledNetworkException("Failed to get auth token due error ${e.message}", RequestInfo.EMPTY, e)
        }.getOrThrow()

        return authToken?.let { token ->
            request.newBuilder()
                .header("Authorization", "OAuth $token").build()
        }?.let { chain.proceed(it) } ?: chain.proceed(request)
    }
}
