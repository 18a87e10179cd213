/*
 * Plugs Moshi into Retrofit. Responses are read only for NetworkResult return types, while any
 * request body is written as JSON.
 */
package app.network.call

import app.network.api.NetworkResult
import app.network.api.RequestInfo
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads response bodies of NetworkResult<T> endpoints with Moshi into NetworkResult.Success (the
 * request info is filled in by RequestInfoCallAdapterFactory), and writes request bodies as JSON.
 * Unit results ignore the body.
 */
class NetworkResultConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Returning null passes the type on to Retrofit's next converter factory. A raw
        // NetworkResult, with no type argument, is declined in the same way.
        if (getRawType(type) != NetworkResult::class.java || type !is ParameterizedType) return null
        // For NetworkResult<out Foo> the upper bound gives Foo, the type that Moshi reads.
        val valueType = getParameterUpperBound(0, type)
        if (valueType == Unit::class.java) {
            return Converter<ResponseBody, NetworkResult<Unit>> { body ->
                body.close()
                NetworkResult.Success(Unit, RequestInfo.EMPTY)
            }
        }
        // The adapter is looked up once per endpoint type and reused for each of its responses.
        val adapter = moshi.adapter<Any>(valueType)
        return Converter<ResponseBody, NetworkResult<Any>> { body ->
            body.use { NetworkResult.Success(adapter.fromJson(it.source())!!, RequestInfo.EMPTY) }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val adapter = moshi.adapter<Any>(type)
        // This converter never returns null, so it takes every body type Retrofit asks it about.
        return Converter<Any, RequestBody> { value -> adapter.toJson(value).toRequestBody(JSON) }
    }

    private companion object {
        val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
