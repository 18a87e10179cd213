/*
 * Parses an OkHttp response by reading its body as text and decoding it with NetworkJson, using a
 * NetworkResultSerializer built from the success and error serializers.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer
import okhttp3.Response

class SerializedResponseTransformer<T, E>(
    private val responseSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>
) : ResponseParser<T, E> where T : Any, E : ResponseError {

    override fun parse(response: Response): NetworkResult<T, E> {
        val body = response.readBodyString()
        // The cast isn't checked at run time because generic arguments are erased. Its correctness
        // rests on the serializer pair passed in, and any decoding exception propagates to the
        // caller.
        @Suppress("UNCHECKED_CAST")
        return NetworkJson.decodeFromString(
            deserializer = NetworkResultSerializer(responseSerializer, errorDataSerializer),
            string = body
        ) as NetworkResult<T, E>
    }

}
