// Stand-in for the sign-in service that the login SDK (com.yandex.passport) calls (not the real
// service): a small HTTP server on this machine with its own account table. It answers the requests
// of the SDK's sign-in flow: start of auth, password, token, account info and logout, and turns
// the session of a web sign-in or a track forwarded from another device into a master token, and
// the auth SDK's requests of an application (its scopes, the account's consent, the application's
// token and a session's JWT), and keeps the device push token that each account subscribed its
// pushes with, and the avatar that an account uploads, and signs a mail account in by its
// mailbox's password (the mail sign-in by IMAP). The SDK is
// pointed at it by its URL override setting (Properties.urlOverride / backendHost), never by a fixed
// address.
package stubs.passport

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.backend.BackendServer
import stubs.backend.BackendServer.Request
import stubs.backend.BackendServer.Response

class PassportServer(port: Int = 0) : AutoCloseable {

    class Account(
        val uid: Long,
        val login: String,
        val password: String,
        var displayName: String,
        val firstName: String? = null,
        val lastName: String? = null,
    ) {
        /** The account's picture, served by this service at [avatarUrl] once set. */
        var avatar: ByteArray? = null
        var hasPlus = false
        var isBetaTester = false
        /**
         * The code of the social network that is this account's only way in ("gg" ...), or null;
         * of a mail account, its mail service ("other" for any other server).
         */
        var socialProvider: String? = null
        /** Two-factor sign-in (a one-time password from a PIN code) is on for the account. */
        var is2faEnabled = false
        /** The primary alias type: 1 a portal account, 10 a phonish one (signed in by phone), 12 a mail one. */
        var aliasType = 1
        /** The service switched off this phonish account's sign-in by master token. */
        var isPhonishDisabled = false
    }

    private class Track(val login: String, var uid: Long? = null, val retpath: String? = null)

    private val server = BackendServer(port)
    private val nextUid = AtomicLong(1_000_000L)
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tracks = ConcurrentHashMap<String, Track>()
    /** x_token (master token) to uid. */
    private val masterTokens = ConcurrentHashMap<String, Long>()
    /** access token (client token) to uid. */
    private val clientTokens = ConcurrentHashMap<String, Long>()
    /** Web session id (the Session_id cookie of a web sign-in) to uid. */
    private val sessions = ConcurrentHashMap<String, Long>()
    /** uid to the answer of the check of an action on that account. */
    private val challengeActions = ConcurrentHashMap<Long, String>()
    /** Client id of an application that may ask accounts for scopes, to its title. */
    private val applications = ConcurrentHashMap<String, String>()
    /** An application's pending request: its id to the uid, client id, scopes and response type. */
    private val authorizeRequests = ConcurrentHashMap<String, List<String>>()
    /** "uid client_id" to the scopes the account granted that application. */
    private val grants = ConcurrentHashMap<String, Set<String>>()
    /** Authorization code (a social sign-in's, from the broker) to uid. */
    private val codes = ConcurrentHashMap<String, Long>()
    /** uid to the device push token that the account's pushes go to. */
    private val pushTokens = ConcurrentHashMap<Long, String>()

    val port: Int get() = server.port

    /** Address for the SDK's URL override ("http://127.0.0.1:port"). */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Every request seen, as "METHOD path?query". */
    val log get() = server.log

    init {
        server.route("GET", "1/bundle/suggest/mobile_language/?") { suggestLanguage(it) }
        server.route("POST", "2/bundle/mobile/start/?") { start(it) }
        server.route("POST", "1/bundle/mobile/auth/password/?") { password(it) }
        server.route("POST", "1/token/?") { token(it) }
        server.route("GET", "1/bundle/account/info/?") { accountInfo(it) }
        server.route("POST", "1/bundle/account/info/?") { accountInfo(it) }
        server.route("POST", "1/revoke_token/?") { revoke(it) }
        server.route("POST", "1/bundle/account/anonymized_info/?") { anonymizedInfo(it) }
        server.route("POST", "1/bundle/auth/x_token/?") { authByXToken(it) }
        server.route("POST", "1/bundle/auth/x_token/prepare/?") { prepareXToken(it) }
        server.route("POST", "external-score/?") { externalScore(it) }
        server.route("POST", "1/bundle/account/phonish/disable_auth_by_xtoken/?") { disablePhonish(it) }
        server.route("GET", "1/bundle/complete/status/?") { completeStatus(it) }
        server.route("GET", "1/bundle/family/children_info/?") { childrenInfo(it) }
        server.route("GET", "avatars/(\\d+)") { avatar(it) }
        server.route("POST", "2/change_avatar/?") { changeAvatar(it) }
        server.route("POST", "1/bundle/oauth/token_by_sessionid/?") { tokenBySession(it) }
        server.route("POST", "2/authorize/submit/?") { authorizeSubmit(it) }
        server.route("POST", "2/authorize/commit/?") { authorizeCommit(it) }
        server.route("POST", "1/bundle/auth/jwt/?") { jwt(it) }
        server.route("POST", "1/bundle/push/subscribe/?") { pushSubscribe(it) }
        server.route("POST", "1/bundle/push/unsubscribe/?") { pushUnsubscribe(it) }
        server.route("POST", "1/bundle/auth/forward_by_track/exchange/?") { forwardByTrack(it) }
        server.route("POST", "1/bundle/mailish/provider/?") { mailProvider(it) }
        server.route("POST", "1/bundle/mobile/auth/mailish/password/?") { mailPassword(it) }
    }

    /** Adds an account to the table and returns it. */
    fun addAccount(login: String, password: String, displayName: String = login): Account {
        val account = Account(nextUid.incrementAndGet(), login, password, displayName)
        accounts[login.lowercase()] = account
        return account
    }

    /**
     * How the service answers the check of an action on the account of [login] (its external
     * score): "allow" (the default), "deny", or "challenge" (a page to confirm the action on).
     */
    fun setChallengeAction(login: String, action: String) {
        accounts[login.lowercase()]?.let { challengeActions[it.uid] = action }
    }

    /** Registers the application [clientId] under [title]: it may then ask accounts for scopes. */
    fun addApplication(clientId: String, title: String) {
        applications[clientId] = title
    }

    /** The scopes the account of [login] granted the application [clientId]. */
    fun grantedScopes(login: String, clientId: String): Set<String> =
        accounts[login.lowercase()]?.let { grants["${it.uid} $clientId"] }.orEmpty()

    fun isMasterTokenValid(token: String) = masterTokens.containsKey(token)

    /** Revokes every master token of the account of [login], as the service does when its password changes. */
    fun revokeMasterTokens(login: String) {
        accounts[login.lowercase()]?.let { account -> masterTokens.values.removeAll { it == account.uid } }
    }

    /**
     * Signs [login] in on the service's web pages, as its login page does with the password: the
     * answer is the session id that the page sets as its Session_id cookie, or null.
     */
    fun webSignIn(login: String, password: String): String? {
        val account = accounts[login.lowercase()]?.takeIf { it.password == password } ?: return null
        return newToken().also { sessions[it] = account.uid }
    }

    /**
     * Opens a track that hands the sign-in of [login] over to another device, as the service does
     * for a device where the account is signed in; the answer is the track's id, usable once.
     */
    fun forwardTrack(login: String): String {
        val account = accounts.getValue(login.lowercase())
        return newToken().also { tracks[it] = Track(account.login, account.uid, FORWARD) }
    }

    /**
     * Opens a track that waits for a device where an account is signed in to sign that account in
     * on it (as a QR code on another screen does); the answer is the track's id.
     */
    fun waitingTrack(): String = newToken().also { tracks[it] = Track("") }

    /** The uid of the account that signed in on the track, if one did. */
    fun uidOfTrack(trackId: String): Long? = tracks[trackId]?.uid

    /** The page that the web sign-in of this track leads back to, if the track was opened for one. */
    fun retpathOfTrack(trackId: String): String? = tracks[trackId]?.retpath

    /** The account that an access token (client token) the service issued and has not revoked belongs to. */
    fun accountOfToken(token: String): Account? =
        clientTokens[token]?.let { uid -> accounts.values.firstOrNull { it.uid == uid } }

    private fun form(request: Request): Map<String, String> =
        request.query + request.body.split('&').filter { it.contains('=') }.associate {
            val i = it.indexOf('=')
            decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }

    private fun decode(s: String) = java.net.URLDecoder.decode(s, "UTF-8")

    private fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.filter { it.second != null }.associate { (k, v) ->
        k to when (v) {
            is JsonElement -> v
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            is List<*> -> JsonArray(v.map { JsonPrimitive(it.toString()) })
            else -> JsonPrimitive(v.toString())
        }
    })

    private fun errors(vararg codes: String, code: Int = 200) =
        Response.json(json("status" to "error", "errors" to codes.toList()), code)

    /** The display language for the screens: the one the device asked for, if the service has it. */
    private fun suggestLanguage(request: Request): Response {
        val asked = request.query["language"]?.lowercase()
        return Response.json(json("status" to "ok", "language" to (asked?.takeIf { it in LANGUAGES } ?: "ru")))
    }

    private fun start(request: Request): Response {
        val params = form(request)
        val login = params["login"]?.trim().orEmpty()
        if (login.isEmpty()) return errors("login.empty")
        val trackId = UUID.randomUUID().toString().replace("-", "")
        val account = accounts[login.lowercase()]
        tracks[trackId] = Track(login, account?.uid)
        return Response.json(
            json(
                "status" to "ok",
                "track_id" to trackId,
                "can_authorize" to (account != null),
                "can_register" to (account == null),
                // A mail account (alias type 12) signs in here with its mailbox's password.
                "auth_methods" to listOfNotNull(account?.let { a -> a.socialProvider?.takeIf { a.aliasType != 12 }?.let { "social_$it" } ?: "password" }),
                "primary_alias_type" to 1,
                "login" to (account?.login ?: login),
            )
        )
    }

    private fun password(request: Request): Response {
        val params = form(request)
        val track = params["track_id"]?.let { tracks[it] } ?: return errors("track.not_found")
        val account = accounts[track.login.lowercase()] ?: return errors("account.not_found")
        if (params["password"] != account.password) return errors("password.not_matched")
        val xToken = newToken()
        masterTokens[xToken] = account.uid
        val accessToken = newToken()
        clientTokens[accessToken] = account.uid
        return Response.json(JsonObject(json("status" to "ok", "x_token" to xToken, "access_token" to accessToken) + userInfo(account)))
    }

    private fun token(request: Request): Response {
        val params = form(request)
        // A code that the broker handed back is exchanged, once, for a master token of its account.
        if (params["grant_type"] == "authorization_code") {
            val uid = params["code"]?.let { codes.remove(it) }
                ?: return Response.json(json("error" to "invalid_grant", "error_description" to "code not found"), 400)
            return Response.json(json("access_token" to newToken().also { masterTokens[it] = uid }, "token_type" to "bearer"))
        }
        val uid = params["access_token"]?.let { masterTokens[it] }
            ?: return Response.json(json("error" to "invalid_grant", "error_description" to "expired_token"), 400)
        val accessToken = newToken()
        clientTokens[accessToken] = uid
        return Response.json(json("access_token" to accessToken, "token_type" to "bearer", "expires_in" to 31_536_000, "uid" to uid))
    }

    private fun accountInfo(request: Request): Response {
        val token = request.headers["authorization"]?.removePrefix("OAuth ")?.trim()
            ?: form(request)["x_token"]
        val uid = token?.let { masterTokens[it] ?: clientTokens[it] } ?: return errors("oauth_token.invalid", code = 401)
        val account = accounts.values.firstOrNull { it.uid == uid } ?: return errors("account.not_found")
        return Response.json(JsonObject(json("status" to "ok") + userInfo(account)))
    }

    /**
     * What a host app [app_id] may show of the account of the master token: its name and avatar,
     * without uid or login.
     */
    private fun anonymizedInfo(request: Request): Response {
        val token = request.headers["authorization"]?.removePrefix("OAuth ")?.trim()
        val account = token?.let { masterTokens[it] }?.let { uid -> accounts.values.firstOrNull { it.uid == uid } }
            ?: return errors("oauth_token.invalid")
        if (form(request)["app_id"].isNullOrEmpty()) return errors("app_id.empty")
        val info = userInfo(account)
        return Response.json(JsonObject(json("status" to "ok") + info.filterKeys { it == "display_name" || it.startsWith("avatar") }))
    }

    /**
     * The broker's end of the social sign-in that its start page [startPage] (`broker2/start`) began:
     * the provider signed in the account whose way in it is, and the browser goes back to the page's
     * `retpath` with an authorization code for that account, which `1/token` exchanges.
     */
    fun brokerReturn(startPage: String): String {
        val params = startPage.substringAfter('?').split('&').filter { it.contains('=') }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
        val account = accounts.values.first { it.socialProvider != null && it.socialProvider == params["provider"] }
        val code = newToken().also { codes[it] = account.uid }
        return params.getValue("retpath") + "?code=" + code
    }

    /** The device push token that the pushes of the account [uid] go to, if it subscribed. */
    fun pushTokenOf(uid: Long): String? = pushTokens[uid]

    /** Subscribes the account of the consumer's master token to pushes on its device token. */
    private fun pushSubscribe(request: Request): Response {
        val account = consumer(request) ?: return errors("oauth_token.invalid")
        val token = form(request)["device_token"] ?: return errors("device_token.empty")
        pushTokens[account.uid] = token
        return Response.json(json("status" to "ok"))
    }

    private fun pushUnsubscribe(request: Request): Response {
        form(request)["uid"]?.toLongOrNull()?.let { pushTokens.remove(it) } ?: return errors("uid.empty")
        return Response.json(json("status" to "ok"))
    }

    /** The account of the master token in the consumer header, if the service issued it. */
    private fun consumer(request: Request): Account? =
        request.headers["ya-consumer-authorization"]?.removePrefix("OAuth ")?.trim()
            ?.let { masterTokens[it] }?.let { uid -> accounts.values.firstOrNull { it.uid == uid } }

    /** The accounts here keep no questionnaire to complete: each is complete. */
    private fun completeStatus(request: Request): Response =
        if (consumer(request) == null) errors("oauth_token.invalid")
        else Response.json(json("status" to "ok", "is_complete" to true))

    /** No account here has family members. */
    private fun childrenInfo(request: Request): Response =
        if (consumer(request) == null) errors("oauth_token.invalid")
        else Response.json(json("status" to "ok", "members" to JsonArray(emptyList())))

    /** Sets the picture in the multipart part `file` as the avatar of the consumer's account. */
    private fun changeAvatar(request: Request): Response {
        val account = consumer(request) ?: return errors("oauth_token.invalid")
        val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        // Each byte is one char in ISO-8859-1, so indexes in the text are indexes in the bytes.
        val text = request.bytes.toString(Charsets.ISO_8859_1)
        val part = text.indexOf("name=\"file\"")
        val start = text.indexOf("\r\n\r\n", part).takeIf { part >= 0 && it >= 0 }?.plus(4)
        val end = if (start == null || boundary.isNullOrEmpty()) -1 else text.indexOf("\r\n--$boundary", start)
        if (start == null || end <= start) return errors("file.empty")
        account.avatar = request.bytes.copyOfRange(start, end)
        return Response.json(json("status" to "ok", "avatar_url" to "$baseUrl/avatars/${account.uid}"))
    }

    private fun avatar(request: Request): Response {
        val uid = request.path.substringAfterLast('/').toLong()
        val bytes = accounts.values.firstOrNull { it.uid == uid }?.avatar ?: return Response.json(json("status" to "error"), 404)
        return Response(200, bytes, "image/png")
    }

    /**
     * Opens a track that signs the holder of a master token in on the web and then leads to its
     * retpath; the answer names this service's host as the one where the track's page is.
     */
    private fun authByXToken(request: Request): Response {
        val params = form(request)
        val token = request.headers["ya-consumer-authorization"]?.removePrefix("OAuth ")?.trim()
        val uid = token?.let { masterTokens[it] } ?: return errors("oauth_token.invalid")
        val account = accounts.values.firstOrNull { it.uid == uid } ?: return errors("account.not_found")
        val trackId = newToken()
        tracks[trackId] = Track(account.login, uid, params["retpath"])
        return Response.json(json("status" to "ok", "track_id" to trackId, "passport_host" to "127.0.0.1:$port"))
    }

    /** Signs the holder of the consumer's master token in on the waiting track `track_id`. */
    private fun prepareXToken(request: Request): Response {
        val account = consumer(request) ?: return errors("oauth_token.invalid")
        val track = form(request)["track_id"]?.let { tracks[it] }?.takeIf { it.uid == null } ?: return errors("track.not_found")
        track.uid = account.uid
        return Response.json(json("status" to "ok"))
    }

    /** Switches off the sign-in by master token of the phonish account that holds the token. */
    private fun disablePhonish(request: Request): Response {
        val token = request.headers["ya-consumer-authorization"]?.removePrefix("OAuth ")?.trim()
        val uid = token?.let { masterTokens[it] } ?: return errors("oauth_token.invalid")
        val account = accounts.values.firstOrNull { it.uid == uid } ?: return errors("account.not_found")
        if (account.aliasType != 10) return errors("account.invalid_type")
        account.isPhonishDisabled = true
        return Response.json(json("status" to "ok"))
    }

    /** The check of an action on an account: the JSON body names the uid and carries its access token. */
    private fun externalScore(request: Request): Response {
        val body = Json.parseToJsonElement(request.body).jsonObject
        val uid = body["uid"]?.jsonPrimitive?.content?.toLongOrNull()
        if (uid == null || body["token"]?.jsonPrimitive?.content?.let { clientTokens[it] } != uid) {
            return errors("oauth_token.invalid")
        }
        val action = challengeActions[uid] ?: "allow"
        val tags = if (action == "challenge") listOf(json("url" to "$baseUrl/challenge?uid=$uid")) else emptyList()
        return Response.json(
            json(
                "status" to "ok", "action" to action, "tags" to JsonArray(tags), "reason" to action,
                "risk_score" to if (action == "allow") 0 else 100, "rule_score" to 0, "tx_id" to newToken(),
            )
        )
    }

    /** A master token for the account of a forwarded track ([forwardTrack]); the track is used up. */
    private fun forwardByTrack(request: Request): Response {
        val trackId = form(request)["track_id"]
        val track = trackId?.let { tracks[it] }?.takeIf { it.retpath == FORWARD } ?: return errors("track.not_found")
        tracks.remove(trackId)
        val xToken = newToken().also { masterTokens[it] = track.uid!! }
        return Response.json(json("status" to "ok", "token" to xToken))
    }

    /** A master token for the web session that the client header's Session_id cookie names. */
    private fun tokenBySession(request: Request): Response {
        val cookies = request.headers["ya-client-cookie"].orEmpty().split(';').map { it.trim().split('=', limit = 2) }
        val uid = cookies.firstOrNull { it.size == 2 && it[0] == "Session_id" }?.let { sessions[it[1]] }
            ?: return errors("sessionid.invalid")
        val xToken = newToken()
        masterTokens[xToken] = uid
        return Response.json(json("status" to "ok", "access_token" to xToken))
    }

    /** An application asks the consumer's account for scopes: a request to commit once it agrees. */
    private fun authorizeSubmit(request: Request): Response {
        val account = consumer(request) ?: return errors("oauth_token.invalid")
        val params = form(request)
        val clientId = params["client_id"].orEmpty()
        val title = applications[clientId] ?: return errors("client.not_found")
        val scopes = params["scope"].orEmpty().split(' ').filter { it.isNotEmpty() }
        val granted = grants["${account.uid} $clientId"].orEmpty()
        val requestId = newToken()
        authorizeRequests[requestId] = listOf(account.uid.toString(), clientId, scopes.joinToString(" "), params["response_type"] ?: "token")
        fun scopeList(ids: Collection<String>) = JsonArray(if (ids.isEmpty()) emptyList() else listOf(
            json("title" to title, "permissions" to JsonArray(ids.map { json("id" to it, "title" to it) }))
        ))
        return Response.json(
            json(
                "status" to "ok", "request_id" to requestId, "client" to json("title" to title),
                "scopes" to scopeList(scopes), "requested_scopes" to scopeList(scopes - granted),
                "already_granted_scopes" to scopeList(granted intersect scopes.toSet()),
                "force_confirm" to !granted.containsAll(scopes),
            )
        )
    }

    /** The account agreed to the request: the scopes are granted and the application gets its token and a session. */
    private fun authorizeCommit(request: Request): Response {
        val account = consumer(request) ?: return errors("oauth_token.invalid")
        val pending = form(request)["request_id"]?.let { authorizeRequests[it] }
            ?.takeIf { it[0] == account.uid.toString() } ?: return errors("request.not_found")
        authorizeRequests.remove(form(request)["request_id"])
        val (_, clientId, scopes, responseType) = pending
        grants.merge("${account.uid} $clientId", scopes.split(' ').filter { it.isNotEmpty() }.toSet()) { a, b -> a + b }
        val sessionId = newToken().also { sessions[it] = account.uid }
        if (responseType == "code") return Response.json(json("status" to "ok", "code" to newToken(), "session_id" to sessionId))
        val accessToken = newToken().also { clientTokens[it] = account.uid }
        return Response.json(
            json("status" to "ok", "access_token" to accessToken, "token_type" to "bearer", "expires_in" to 31_536_000, "session_id" to sessionId)
        )
    }

    /** A JWT (unsigned) that names the account of the web session [Request]'s session_id. */
    private fun jwt(request: Request): Response {
        val uid = form(request)["session_id"]?.let { sessions[it] } ?: return errors("sessionid.invalid")
        val account = accounts.values.first { it.uid == uid }
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(obj: JsonObject) = encoder.encodeToString(obj.toString().toByteArray())
        val token = part(json("alg" to "none", "typ" to "JWT")) + "." +
            part(json("uid" to uid, "login" to account.login, "iat" to System.currentTimeMillis() / 1000)) + "."
        return Response.json(json("status" to "ok", "jwt_token" to token))
    }

    private fun revoke(request: Request): Response {
        val params = form(request)
        val token = params["access_token"] ?: params["x_token"]
            ?: request.headers["authorization"]?.removePrefix("OAuth ")?.trim()
            ?: return errors("token.empty")
        val uid = masterTokens.remove(token) ?: clientTokens.remove(token)
        if (uid != null && masterTokens.values.none { it == uid }) {
            clientTokens.entries.removeIf { it.value == uid }
        }
        return Response.json(json("status" to "ok"))
    }

    private fun userInfo(account: Account): JsonObject = json(
        "uid" to account.uid,
        "display_name" to account.displayName,
        "normalized_display_login" to account.login.lowercase(),
        "display_login" to account.login,
        "primary_alias_type" to account.aliasType,
        "firstname" to account.firstName,
        "lastname" to account.lastName,
        "has_password" to true,
        "avatar_url" to account.avatar?.let { "$baseUrl/avatars/${account.uid}" },
        "is_avatar_empty" to (account.avatar == null),
        "has_plus" to account.hasPlus,
        "is_beta_tester" to account.isBetaTester,
        "is_2fa_enabled" to account.is2faEnabled,
        "social_provider" to account.socialProvider?.takeIf { account.aliasType == 6 || account.aliasType == 12 },
    )

    /** The mail account (alias type 12) of the mailbox [email], if this service has one. */
    private fun mailAccount(email: String?): Account? =
        email?.let { accounts[it.trim().lowercase()] }?.takeIf { it.aliasType == 12 }

    /** The code of the mail service of a mailbox: its mail account's, else "other" (any server). */
    private fun mailProvider(request: Request): Response {
        val email = form(request)["email"] ?: return errors("email.empty")
        return Response.json(json("status" to "ok", "provider" to (mailAccount(email)?.socialProvider ?: "other")))
    }

    /**
     * Signs a mailbox in by the password of its server (IMAP): the mail account of the address
     * whose password it is gets a master token.
     */
    private fun mailPassword(request: Request): Response {
        val params = form(request)
        val account = mailAccount(params["email"]) ?: return errors("account.not_found")
        if (params["imap_password"] != account.password) return errors("imap.invalid_credentials")
        return Response.json(json("status" to "ok", "x_token" to newToken().also { masterTokens[it] = account.uid }))
    }

    private companion object {
        val LANGUAGES = setOf("ru", "en", "tr", "uk", "kk", "uz", "be")
        /** The mark of a track opened by [forwardTrack]. */
        const val FORWARD = "forward_by_track"
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    override fun close() = server.close()
}
