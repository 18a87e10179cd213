/*
 * Holds what the code, device-code, social-task and password grants share: the answer type, the
 * form layout, the parse into a success or error result, and the conversion to MasterToken.
 * tokenGrantRequest fixes the field order. TokenGrantResponseTransformer deserialises the body as
 * TokenGrantResult or DefaultErrorResponse. TokenGrantResultTransformer then hands that result to
 * toMasterToken.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.backend.transformers.MasterTokenResponse
import com.yandex.passport.internal.network.backend.transformers.toMasterToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/** The answer of a `/1/token` grant: the master token as `access_token`. */
@Serializable
internal data class TokenGrantResult(
    @SerialName("access_token")
    val accessToken: String? = null,
) : MasterTokenResponse {
    /**
     * A missing "access_token" leaves the field at its null default, so token() returns null.
     * MasterTokenResponse reads null as "no token given".
     */
    override fun token(): String? = accessToken
}

/**
 * The `/1/token` form that the code, password, device code and social task grants share: the grant
 * type, the master client's credentials, the grant's own fields, then the common query.
 */
internal fun tokenGrantRequest(
    baseUrl: String,
    grantType: String,
    masterCredentials: MasterCredentials,
    commonBackendQuery: CommonBackendQuery,
    vararg grantFields: Pair<String, String>,
): Request = FormRequestBuilder(baseUrl)
    .apply {
        // The path "/1/token" is appended to the environment's base URL.
        addPathSegment("/1/token")
        addField("grant_type", grantType)
        addField("client_id", masterCredentials.clientId)
        addField("client_secret", masterCredentials.clientSecret)
        // Grant fields are added in call order. With an empty vararg, only the grant type and the
        // client pair come before the common query.
        grantFields.forEach { (name, value) -> addField(name, value) }
        // This runs last on the same builder, so the common fields always follow the grant's own
        // fields.
        commonBackendQuery.execute(this)
    }
    .build()

/**
 * Open so that each request can subclass it as its own injectable ResponseTransformer.
 */
internal open class TokenGrantResponseTransformer :
    ResponseParser<TokenGrantResult, ResponseError.DefaultErrorResponse> {
    // Built once per transformer. Success bodies decode as TokenGrantResult and error bodies as
    // DefaultErrorResponse.
    private val delegate = SerializedResponseTransformer(
        TokenGrantResult.serializer(),
        ResponseError.DefaultErrorResponse.serializer(),
    )

    override fun parse(response: Response): NetworkResult<TokenGrantResult, ResponseError.DefaultErrorResponse> =
        delegate.parse(response)
}

internal open class TokenGrantResultTransformer<P> :
    ResultConverter<P, TokenGrantResult, ResponseError.DefaultErrorResponse, MasterToken> {
    /**
     * params is unused, which lets one generic converter serve every grant's Params type.
     */
    override fun convert(
        params: P,
        result: NetworkResult<TokenGrantResult, ResponseError.DefaultErrorResponse>,
    ): MasterToken = result.toMasterToken()
}
