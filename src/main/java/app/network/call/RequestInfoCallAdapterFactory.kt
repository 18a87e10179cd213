/*
 * Wraps Retrofit calls declared as Call<NetworkResult<...>> so their outcomes carry RequestInfo
 * from the shared RequestInfoStorage. The factory matches the return type and builds an adapter,
 * and the adapter wraps each call in an inner RequestInfoCall. That wrapper intercepts enqueue.
 * Thrown failures become NetworkException subtypes. Successful HTTP responses get a Success
 * rebuilt with RequestInfo, or an EmptyBodyException failure when the body is null. Non-2xx
 * responses become HttpNetworkException through onFailure. Members that are not overridden are
 * delegated to the original call.
 */
package app.network.call

import app.network.api.NetworkResult
import app.ui2.takeMessage
import com.yandex.rhythm.network.api.error.BodyDecodeException
import com.yandex.rhythm.network.api.error.BodyParseException
import com.yandex.rhythm.network.api.error.EmptyBodyException
import com.yandex.rhythm.network.api.error.HttpNetworkException
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.network.api.error.NetworkIOException
import com.yandex.rhythm.network.api.error.RequestCancelledException
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import okhttp3.Request
import parsing.BodyDecodeFailure
import parsing.BodyParseFailure
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CancellationException

class RequestInfoCallAdapterFactory(private val requestInfoStorage: RequestInfoStorage) : CallAdapter.Factory() {
    /**
     * Returning null tells Retrofit to try the next registered adapter factory.
     * Call<NetworkResult<Feed>> is matched; Call<Feed> and a raw, unparameterized Call are not.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null
        // Taking the upper bound of the first type argument lets a wildcard such as "? extends
        // NetworkResult<X>" still resolve to NetworkResult.
        val innerType = getParameterUpperBound(0, returnType)
        if (getRawType(innerType) != NetworkResult::class.java) return null
        // innerType becomes the adapter's response type, so Retrofit's converter decodes the body
        // straight into a NetworkResult.
        return RequestInfoCallAdapter(innerType, this)
    }

    class RequestInfoCallAdapter(
        private val type: Type,
        private val factory: RequestInfoCallAdapterFactory,
    ) : CallAdapter<NetworkResult<Any>, Call<NetworkResult<Any>>> {

        override fun responseType(): Type {
            return type
        }

        override fun adapt(call: Call<NetworkResult<Any>>): Call<NetworkResult<Any>> {
            // RequestInfoCall is an inner class, so it has to be created through the factory
            // instance to reach requestInfoStorage.
            return factory.RequestInfoCall(call)
        }
    }

    private inner class RequestInfoCall(
        private val originalCall: Call<NetworkResult<Any>>,
    ) : Call<NetworkResult<Any>> by originalCall {
        /**
         * The request, state and cancel calls go straight to the wrapped call.
         */
        override fun request(): Request {
            return originalCall.request()
        }

        override fun isExecuted(): Boolean {
            return originalCall.isExecuted
        }

        override fun cancel() {
            originalCall.cancel()
        }

        override fun clone(): Call<NetworkResult<Any>> {
            // The clone of the original call is wrapped again so it behaves the same way.
            return RequestInfoCall(originalCall.clone())
        }

        override fun enqueue(callback: Callback<NetworkResult<Any>>) {
            originalCall.enqueue(object : Callback<NetworkResult<Any>> {
                // Runs when no response was produced or the converter threw. The original
                // throwable is kept as the cause of the mapped exception.
                override fun onFailure(call: Call<NetworkResult<Any>>, throwable: Throwable) {
                    val requestInfo = requestInfoStorage.getRequestInfo(call.request())
                    // Branches are tried top to bottom. An existing NetworkException passes
                    // through unchanged, and only throwables not matched earlier fall to the
                    // IOException branch or the catch-all.
                    val networkException = when (throwable) {
                        // Наше исключение, прокидываем как есть
                        is NetworkException -> throwable

                        is BodyParseFailure -> BodyParseException(
                            message = throwable.takeMessage() ?: "Failed to parse response body",
                            requestInfo = requestInfo,
                            cause = throwable,
                        )

                        is BodyDecodeFailure -> BodyDecodeException(
                            message = throwable.takeMessage() ?: "Failed to decode response body",
                            requestInfo = requestInfo,
                            cause = throwable,
                        )

                        is CancellationException,
                        is InterruptedException,
                            -> RequestCancelledException(
                            message = throwable.takeMessage() ?: "Request was cancelled or interrupted",
                            requestInfo = requestInfo,
                            cause = throwable,
                        )

                        // Типичные ошибки при общении с сетью, ошибки доступа и т.п.
                        is IOException -> NetworkIOException(
                            message = throwable.takeMessage() ?: "Unexpected IO exception on request",
                            requestInfo = requestInfo,
                            cause = throwable,
                        )

                        // Всё остальное
                        else -> UnhandledNetworkException(
                            message = throwable.takeMessage() ?: "Failed to execute request",
                            requestInfo = requestInfo,
                            cause = throwable,
                        )
                    }
                    // The wrapper, not the inner call, is handed to the callback, so callers see
                    // the same Call object they enqueued.
                    callback.onFailure(this@RequestInfoCall, networkException)
                }

                // Retrofit calls this for every HTTP response, error codes included, so success
                // has to be decided here from the raw status.
                override fun onResponse(
                    call: Call<NetworkResult<Any>>,
                    response: Response<NetworkResult<Any>>,
                ) {
                    val rawResponse = response.raw()
                    // isSuccessful means a 2xx status. A 204, for instance, arrives here with a
                    // null body and takes the empty-body branch below.
                    if (rawResponse.isSuccessful) {
                        val requestInfo = requestInfoStorage.getRequestInfo(call.request())

                        // A Failure built by the converter is passed on as is, so it carries no
                        // request info from this lookup.
                        var resultWithRequestInfo = response.body().let { current ->
                            when (current) {
                                is NetworkResult.Success -> NetworkResult.Success(
                                    result = current.result,
                                    requestInfo = requestInfo
                                )

                                is NetworkResult.Failure -> {
                                    current
                                }

                                // A null body on a 2xx response is turned into a Failure, so
                                // callers never receive a null result on the success path.
                                null -> {
                                    val failure = EmptyBodyException(
                                        message = "Unexpected empty response body",
                                        requestInfo = requestInfo
                                    )
                                    NetworkResult.Failure(failure)
                                }
                            }
                        }
                        // Rebuilding the response around the original raw response keeps its
                        // status and headers for the callback.
                        val bodyWithRequestInfo = Response.success(resultWithRequestInfo, rawResponse)

                        callback.onResponse(
                            this@RequestInfoCall,
                            bodyWithRequestInfo,
                        )
                    } else {
                        // For example, status 503 with reason "Service Unavailable" gives "Server
                        // returned error code 503 Service Unavailable". The error body is not
                        // read.
                        val cause = "Server returned error code ${rawResponse.code} ${rawResponse.message}"
                        val requestInfo = requestInfoStorage.getRequestInfo(originalCall.request())
                        // HTTP errors reach callers through onFailure rather than onResponse, and
                        // reportError later tags codes from 500 to 599 as server_error.
                        val failure = HttpNetworkException(
                            code = rawResponse.code,
                            message = cause,
                            requestInfo = requestInfo
                        )
                        callback.onFailure(this@RequestInfoCall, failure)
                    }
                }
            })
        }
    }
}
