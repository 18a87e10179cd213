/*
 * Turns some failed responses into exceptions or side effects after the rest of the chain has run.
 * A 400 whose body lists errors becomes DetailedBadRequestException. A 451 is reported as an
 * analytics event, signalled to the region observer and thrown as ContentUnavailableException. A
 * 401 starts token invalidation on a background scope while the response passes through.
 * Successful responses and all other codes are returned unchanged, and each thrown path closes the
 * response first.
 */
package network.interceptor

import account.AccountStateReader
import app.availability.RegionAvailabilityObserver
import app.network.call.RequestInfoStorage
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import com.squareup.moshi.Moshi
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import com.yandex.rhythm.network.api.error.DetailedBadRequestException
import com.yandex.rhythm.network.model.error.ErrorsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class ErrorsInterceptor(
    private val reporter: MetricaReporter,
    private val eventDataFactory: MetricaEventDataFactory,
    private val accountTokenController: AccountStateReader,
    private val moshi: Moshi,
    private val regionAvailabilityObserver: RegionAvailabilityObserver,
    private val requestInfoStorage: RequestInfoStorage,
) : Interceptor {

    /**
     * Token invalidation runs on the IO dispatcher so intercept returns without waiting for it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.isSuccessful) {
            return response
        }

        // Request info is looked up by the call's original request rather than chain.request(),
        // which may have been rebuilt by earlier interceptors.
        val requestInfo = requestInfoStorage.getRequestInfo(chain.call().request())
        return when (response.code) {
            400 -> {
                // The body is peeked here; when no detailed errors are found the same response
                // is returned with its body still readable.
                val errorData = try {
                    // peekBody copies the body without consuming it, and Long.MAX_VALUE lifts the
                    // size cap. Any failure yields null and skips the detailed check.
                    response.peekBody(Long.MAX_VALUE)
                } catch (e: Exception) {
                    null
                }?.use { it.string() }
                if (!errorData.isNullOrEmpty()) {
                    val errors = try {
                        moshi.adapter(ErrorsResponse::class.java).fromJson(errorData)?.errors
                    } catch (e: Exception) {
                        if (Logger.isEnabled()) {
                            Logger.e("ErrorsInterceptor", "Error parsing ErrorsResponse", e)
                        }
                        null
                    }
                    if (!errors.isNullOrEmpty()) {
                        response.close()
                        throw DetailedBadRequestException(
                            "Server returned 400 code with errors $errors",
                            requestInfo,
                            errors.map { (description, message) -> DetailedBadRequestException.Error(description, message) })
                    }
                }
                response
            }
            451 -> {

                val request = response.request
                // The URL is rebuilt from scheme, host and path only, so query parameters and any
                // port are left out of the reported value.
                val clearUrl = "${request.url.scheme}://${request.url.host}/${request.url.pathSegments.joinToString(separator = "/")}"
                val authorized = !request.header("Authorization").isNullOrEmpty()
                eventDataFactory.create("app").withEvent("region_unavailable") {
                    put(clearUrl, "url")
                    put(authorized, "is_authorized")
                }.also(reporter::reportEvent2)


                regionAvailabilityObserver.onRegionUnavailable()
                response.close()
                throw ContentUnavailableException("Content is unavailable for legal reasons", requestInfo)
            }
            401 -> {
                response.request.header("Authorization")?.let { authHeaderValue ->
                    scope.launch {
                        // The prefix is removed because AuthInterceptor sends the token as "OAuth
                        // <token>". A header without that prefix is passed on whole.
                        accountTokenController.accountManager.invalidateToken(authHeaderValue.removePrefix("OAuth "))
                    }
                }
                response
            }
            else -> response
        }
    }
}
