/*
 * Uploads a new avatar image for an account as a multipart POST and parses the status and new
 * avatar URL from the reply. UpdateAvatarRequestFactory builds the request from Params. The
 * serializing base request decodes the body into Result. Params overrides equals and hashCode so
 * the image bytes are compared by content.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.internal.Environment
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.MultipartRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class UpdateAvatarRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: UpdateAvatarRequestFactory,
) :
    SerializedBackendRequest<UpdateAvatarRequest.Params, UpdateAvatarRequest.Result>(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        Result.serializer()
    ) {

    /**
     * Supplies the factory that builds the multipart request for the base class.
     */
    override fun getDispatcher() = requestFactory

    class UpdateAvatarRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val client = requestCreator.createClient(params.environment)
            // The body is multipart, so the image bytes travel as a file part next to plain
            // fields.
            return MultipartRequestBuilder(client.baseUrl).apply {
                addPathSegment("/2/change_avatar/")
                // The token string is inserted as-is after "OAuth ", with no dash fallback here.
                addHeader(
                    "Ya-Consumer-Authorization",
                    "OAuth ${params.masterTokenValue}"
                )
                addField(
                    "default", "true"
                )
                // The part is always named avatar.jpg and typed image/jpeg, whatever bytes
                // avatarBody holds.
                addFile(
                    "file",
                    "avatar.jpg",
                    params.avatarBody.toRequestBody("image/jpeg".toMediaTypeOrNull())
                )
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * equals and hashCode use only the token and the image bytes, so two Params differing only in
     * environment compare equal.
     */
    class Params(
        val environment: Environment,
        val masterTokenValue: String,
        val avatarBody: ByteArray,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Params

            if (masterTokenValue != other.masterTokenValue) return false
            // Arrays compare by reference with !=, so contentEquals is needed to match two copies
            // of the same bytes.
            if (!avatarBody.contentEquals(other.avatarBody)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = masterTokenValue.hashCode()
            // Combines the two hashes as 31 * h1 + h2, for example h1 = 2 and h2 = 5 give 67, and
            // it stays consistent with equals.
            result = 31 * result + avatarBody.contentHashCode()
            return result
        }

        /**
         * contentToString prints the byte values, for example [1, 2], instead of the array's
         * identity.
         */
        override fun toString() =
            "Params(" +
                    "environment=$environment, " +
                    "masterTokenValue=$masterTokenValue, " +
                    "avatarBody=${avatarBody.contentToString()}" +
                    ")"
    }

    @Serializable
    internal data class Result(
        @SerialName("status") val status: String,
        @SerialName("avatar_url") val avatarUrl: CommonUrl,
    ) {
        override fun toString() =
            "Result(" +
                    "status=$status, " +
                    "avatarUrl=$avatarUrl" +
                    ")"
    }
}
