package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.LoginSdkResult
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/*
 * The auth SDK's requests to one environment's backend: what an external application asks of an
 * account (submit), the account's answer (commit, which gives the application's token) and the
 * JWT of a turbo app's session.
 */

/**
 * Asks what the application [clientId] wants of the account of [masterToken]: the request id the
 * answer is committed with, the application's title and icon, and the requested and already
 * granted scopes.
 */
internal fun BackendClient.fetchExternalApplicationPermissions(
    masterToken: MasterToken,
    clientId: String,
    scopes: List<String>,
    language: String,
    responseType: String,
    callerFingerprint: String?,
    callerAppId: String?,
    turboAppUrl: String?
): ExternalApplicationPermissionsResult = execute(
    backendRequester.post("/2/authorize/submit") {
        addHeader("Ya-Consumer-Authorization", "OAuth ${masterToken.requireValue()}")
        addField("client_id", clientId)
        addField("scope", scopes.joinToString(" "))
        addField("language", language)
        addField("response_type", responseType)
        addField("fingerprint", callerFingerprint)
        addField("app_id", callerAppId)
        addField("redirect_uri", turboAppUrl)
    },
    ::parseExternalApplicationPermissions
)

/**
 * Commits the request [requestId] (the account accepted it) and returns what the application
 * gets: its token, or its authorization code.
 */
internal fun BackendClient.fetchLoginResult(masterToken: MasterToken, requestId: String): LoginSdkResult = execute(
    // The same request as the requester's CallbackFunction (variant 0) configures.
    backendRequester.post("/2/authorize/commit") {
        addHeader("Ya-Consumer-Authorization", "OAuth " + masterToken.requireValue())
        addField("request_id", requestId)
    },
    ::parseLoginSdkResult
)

/** The JWT of the session [sessionId], which turbo apps are given besides the token. */
internal fun BackendClient.fetchJwt(sessionId: String): JwtToken = execute(
    backendRequester.post("/1/bundle/auth/jwt/") {
        addField("client_id", masterCredentials.clientId)
        addField("client_secret", masterCredentials.clientSecret)
        addField("session_id", sessionId)
    }
) { response ->
    val root = BackendParser.parseJson(response)
    BackendParser.checkOk(root)
    JwtToken(root.getString("jwt_token"))
}

private fun parseExternalApplicationPermissions(response: Response): ExternalApplicationPermissionsResult {
    val root = BackendParser.parseJson(response)
    BackendParser.checkOk(root)
    val client = root.getJSONObject("client")
    return ExternalApplicationPermissionsResult(
        requestId = root.getString("request_id"),
        title = client.getString("title"),
        iconUrl = client.optString("icon").takeIf { it.isNotEmpty() },
        scopes = parseScopes(root.optJSONArray("scopes")),
        requestedScopes = parseScopes(root.optJSONArray("requested_scopes")),
        alreadyGrantedScopes = parseScopes(root.optJSONArray("already_granted_scopes")),
        forceConfirm = root.optBoolean("force_confirm", false)
    )
}

/** Each scope is {"title", "permissions": [{"id", "title"}]}; a missing list is empty. */
private fun parseScopes(array: JSONArray?): ArrayList<ExternalApplicationPermissionsResult.Scope> {
    val scopes = ArrayList<ExternalApplicationPermissionsResult.Scope>()
    if (array == null) return scopes
    for (i in 0 until array.length()) {
        val scope = array.getJSONObject(i)
        val permissionsArray = scope.optJSONArray("permissions") ?: JSONArray()
        val permissions = (0 until permissionsArray.length()).map { j ->
            val permission = permissionsArray.getJSONObject(j)
            ExternalApplicationPermissionsResult.Permission(permission.getString("id"), permission.getString("title"))
        }
        scopes.add(ExternalApplicationPermissionsResult.Scope(scope.getString("title"), permissions))
    }
    return scopes
}

private fun parseLoginSdkResult(response: Response): LoginSdkResult {
    val root: JSONObject = BackendParser.parseJson(response)
    BackendParser.checkOk(root)
    return LoginSdkResult(
        token = root.optString("access_token").takeIf { it.isNotEmpty() },
        tokenType = root.optString("token_type").takeIf { it.isNotEmpty() },
        tokenExpires = root.optLong("expires_in", 0L),
        authCode = root.optString("code").takeIf { it.isNotEmpty() },
        sessionId = root.optString("session_id").takeIf { it.isNotEmpty() }
    )
}
