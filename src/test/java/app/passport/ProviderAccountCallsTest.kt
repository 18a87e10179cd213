/*
 * Calls the SDK's provider methods through the app's content resolver, by name, as a client would,
 * with stub backend and sign-in servers behind the app. Two setups are used: withAccounts saves
 * two locally built accounts straight through the SDK's saver, while tests that need the sign-in
 * service to know the account first register and sign in a user, then use callProvider. Each call
 * runs on its own thread while the test thread keeps settling the app until that thread ends.
 * Results are read back with the same method helpers that wrote the arguments, and a failure comes
 * back as an exception under KEY_EXCEPTION, not as a throw.
 */
package app.passport

import android.accounts.AccountManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.net.Uri
import app.AppRun
import app.account.signIn
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.ApiNetworkException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.OauthTokenMethod
import com.yandex.passport.internal.methods.PassportAccountMethod
import com.yandex.passport.internal.methods.PassportAutoLoginPropertiesMethod
import com.yandex.passport.internal.methods.PassportClientTokenMethod
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.methods.StashCellMethod2
import com.yandex.passport.internal.methods.StashValueMethod
import com.yandex.passport.internal.methods.TurboAppAuthPropertiesMethod
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.methods.UidsListMethod
import com.yandex.passport.internal.methods.UriMethod
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashKey
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import time.TimeUtils
import kotlin.concurrent.thread

/**
 * Provider methods that a client calls about the SDK's accounts: stashing a value with them
 * (StashValue, StashValueBatch), looking up a linkage candidate (GetLinkageCandidate),
 * overriding experiments on this device (OverrideExperiments), the account management link
 * (GetAccountManagementUrl), a turbo app's user info (GetTurboAppUserInfo) and the SDK's debug
 * info (GetDebugJSon), removing an account with its tokens (DropAllTokensByUid), and setting
 * its avatar (UpdateAvatar).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProviderAccountCallsTest {

    /**
     * Builds an account without the service, from a hand-written user info body; for uid 2101 the
     * display name and login are "u2101" and the master token is "x-token-2101", with an empty
     * stash.
     */
    private fun account(uid: Long): ModernAccount {
        val body = """{"uid":$uid,"display_name":"u$uid","normalized_display_login":"u$uid","primary_alias_type":1}"""
        return ModernAccount.create(
            Environment.PRODUCTION, MasterToken("x-token-$uid"), UserInfo.create(body, "etag", TimeUtils(1_000L)),
            Stash(emptyMap()), null
        )
    }

    /** Runs [block] with two accounts on the device and a client's call into the provider. */
    private fun withAccounts(block: (first: ModernAccount, second: ModernAccount, call: (String, Bundle) -> Bundle) -> Unit) {
        // Both servers are opened outside AppRun and closed after it by the nested use blocks, so
        // the app never outlives the stubs it talks to.
        BackendServer().use { backend ->
            PassportServer().use { passport ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(2000)
                    // The process-wide component is read only after the app has settled, and the
                    // same instance is used for saving and later for the checks.
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    // save returns the stored account; its uid, not the raw 2101 and 2102, is what
                    // the tests pass to the provider.
                    val first = component.accountsSaver.save(account(2101L), AnalyticsEvents.LocalEvent("login"), false)
                    val second = component.accountsSaver.save(account(2102L), AnalyticsEvents.LocalEvent("login"), false)
                    // The resolver and URI are taken once here, because every call made through
                    // the lambda goes to the same provider.
                    val resolver = run.activity.contentResolver
                    val uri = InternalProvider.getUri(run.activity)
                    // The lambda blocks the test until the worker thread is done, so each
                    // assertion after a call sees the state that call left.
                    block(first, second) { method, extras ->
                        var answer: Bundle? = null
                        // The answer is written on the worker thread and read only after that
                        // thread has ended; settle keeps running in 50 ms steps meanwhile, so work
                        // the call waits on can still go ahead.
                        val caller = thread { answer = resolver.call(uri, method, null, extras) }
                        while (caller.isAlive) run.settle(50)
                        // A null answer fails the test here instead of letting it pass with
                        // nothing checked.
                        answer!!
                    }
                }
            }
        }
    }

    /**
     * Stash writes go to the accounts named in the arguments: a single uid, or a list where
     * unknown uids are passed over.
     */
    @Test
    fun stashValuesAreKeptWithTheAccounts() {
        withAccounts { first, second, call ->
            val component = PassportDi.getPassportProcessGlobalComponent()
            // Both StashValue and StashValueBatch take the same bundle, with the stash cell and
            // its value; fill then adds either the single uid or the uid list.
            fun args(value: String, fill: (Bundle) -> Unit) = Bundle().also {
                StashCellMethod2.INSTANCE.write(it, StashKey.GIMAP_TRACK.value)
                StashValueMethod.INSTANCE.write(it, value)
                fill(it)
            }
            // Re-reads the bootstrapped accounts on each call, so it reflects the stored state
            // after the latest provider call and not a copy held since setup.
            fun stashed(uid: Uid) =
                component.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)!!.stash[StashKey.GIMAP_TRACK]

            // Success is an empty bundle, and only the named account gets the value.
            assertTrue(call("StashValue", args("track-1") { PassportUidMethod.passportUid.write(it, first.uid) }).isEmpty)
            assertEquals("track-1", stashed(first.uid))
            assertEquals(null, stashed(second.uid))

            // Uid 9999 in the production environment was never saved on the device.
            val unknown = Uid.create(Environment.PRODUCTION, 9999L)
            val refused = call("StashValue", args("track-2") { PassportUidMethod.passportUid.write(it, unknown) })
            assertTrue(refused.getSerializable(InternalProvider.KEY_EXCEPTION) is AccountNotFoundException)

            // The batch skips the account that is not on the device and stores the value in the others.
            val batch = args("track-3") { UidsListMethod.uidsList.write(it, listOf(first.uid, unknown, second.uid)) }
            // The batch's "track-3" replaces the "track-1" already stored for the first account.
            assertTrue(call("StashValueBatch", batch).isEmpty)
            assertEquals("track-3", stashed(first.uid))
            assertEquals("track-3", stashed(second.uid))
        }
    }

    @Test
    fun linkageCandidateIsTheAccountOnTheDevice() {
        withAccounts { first, _, call ->
            val found = call("GetLinkageCandidate", Bundle().also { PassportUidMethod.passportUid.write(it, first.uid) })
            // The found candidate comes back as an account under the account method's key and
            // matches the requested uid.
            assertEquals(first.uid, PassportAccountMethod.INSTANCE.read(found).getUid())
            val unknown = Bundle().also { PassportUidMethod.passportUid.write(it, Uid.create(Environment.PRODUCTION, 9999L)) }
            // With no account for the uid the answer is an empty bundle, not an exception.
            assertTrue(call("GetLinkageCandidate", unknown).isEmpty)
            // The two lookups each report a check_for_linkage event; mapping each to whether it
            // says success=true gives [true, false] in call order.
            val checks = checkNotNull(PassportDi.reporter).reported.filter { "check_for_linkage" in it }
            assertEquals(listOf(true, false), checks.map { "success=true" in it })
        }
    }

    @Test
    fun experimentOverridesAreSetAndCleared() {
        withAccounts { _, _, call ->
            val overrides = PassportDi.getPassportProcessGlobalComponent().experimentsOverrides
            // Each extra is one flag name with its string value, and several flags can be set in
            // one call.
            assertTrue(call("OverrideExperiments", Bundle().apply { putString("flag_a", "on"); putString("flag_b", "2") }).isEmpty)
            assertEquals("on", overrides.getValue("flag_a"))
            assertEquals("2", overrides.getValue("flag_b"))
            // A null value clears that override and leaves the others.
            call("OverrideExperiments", Bundle().apply { putString("flag_a", null) })
            // flag_b still holds "2" from the earlier call, so overrides persist across calls and
            // a call only touches the flags it names.
            assertEquals(null, overrides.getValue("flag_a"))
            assertEquals("2", overrides.getValue("flag_b"))
        }
    }

    @Test
    fun accountManagementUrlSignsTheAccountInOnTheWebAndOpensItsProfile() {
        // The user is registered on the stub service before the app starts, so the sign-in below
        // leaves an account whose master token the service accepts.
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    // single() fails if the sign-in left no account or more than one.
                    val uid = component.accountsRetriever.getBootstrappedAccounts().modernAccounts.single()!!.uid
                    fun call(uid: Uid): Bundle {
                        val args = Bundle().also { PassportUidMethod.passportUid.write(it, uid) }
                        return run.callProvider("GetAccountManagementUrl", args)
                    }

                    // The link comes back as a Uri parcelable under KEY_RESULT and points at the
                    // service's session path, with a track id in its query.
                    val url = call(uid).getParcelable<Uri>(InternalProvider.KEY_RESULT)!!
                    assertEquals("/auth/session", url.path)
                    // The service opened the track with the account's master token, for its profile page.
                    val retpath = Uri.parse(passport.retpathOfTrack(url.getQueryParameter("track_id")!!))
                    assertEquals("/profile", retpath.path)
                    assertEquals("1", retpath.getQueryParameter("lite"))

                    // An account not on the device gets AccountNotFoundException and no link.
                    val unknown = call(Uid.create(Environment.PRODUCTION, 9999L))
                    assertTrue(unknown.getSerializable(InternalProvider.KEY_EXCEPTION) is AccountNotFoundException)
                }
            }
        }
    }

    @Test
    fun dropAllTokensByUidRemovesTheAccountAndRevokesItsToken() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    fun accounts() = component.accountsRetriever.getBootstrappedAccounts().modernAccounts
                    val account = accounts().single()!!
                    // The token's raw value is kept before the drop so the service can be asked
                    // about it after the account is gone.
                    val token = account.masterToken.getValueOrDash()
                    assertTrue(passport.isMasterTokenValid(token))
                    fun drop(uid: Uid) =
                        run.callProvider("DropAllTokensByUid", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })

                    // A uid with no account on the device leaves everything as it is.
                    assertTrue(drop(Uid.create(Environment.PRODUCTION, 9999L)).isEmpty)
                    // The empty answer for an unknown uid comes with the one account still
                    // present.
                    assertEquals(1, accounts().size)

                    // One call clears three places: the SDK's account list, the system
                    // AccountManager, and the master token's validity at the service.
                    assertTrue(drop(account.uid).isEmpty)
                    assertTrue(accounts().isEmpty())
                    assertEquals(0, AccountManager.get(run.activity).accounts.size)
                    assertFalse(passport.isMasterTokenValid(token))
                }
            }
        }
    }

    @Test
    fun debugJsonTellsTheAppAndItsAccounts() {
        withAccounts { _, _, call ->
            val json = JSONObject(call("GetDebugJSon", Bundle()).getString(InternalProvider.KEY_RESULT)!!)
            assertEquals(PassportDi.getPassportProcessGlobalComponent().applicationContext.packageName, json.getString("package"))
            // The count is 2, for the two accounts withAccounts saved.
            assertEquals(2, json.getInt("accounts"))
        }
    }

    @Test
    fun turboAppUserInfoIsTheAccountOfItsToken() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1", displayName = "Alice A")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val uid = PassportDi.getPassportProcessGlobalComponent().accountsRetriever.getBootstrappedAccounts()
                        .modernAccounts.single()!!.uid
                    // The OAuth token the client would hold is taken from GetToken for the
                    // signed-in account and read with the client token helper.
                    val token = PassportClientTokenMethod.passportClientToken.read(
                        run.callProvider("GetToken", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })
                    ).value
                    // Each lookup sends the environment and the OAuth token; it names no uid, so
                    // the account comes from the token.
                    fun userInfo(token: String) = run.callProvider("GetTurboAppUserInfo", Bundle().also {
                        PassportAutoLoginPropertiesMethod.INSTANCE.write(it, Environment.PRODUCTION)
                        OauthTokenMethod.INSTANCE.write(it, token)
                    })

                    val info = JSONObject(userInfo(token).getString(InternalProvider.KEY_RESULT)!!)
                    // The uid in the answer is the signed-in account's, and the display name is
                    // the one registered on the service.
                    assertEquals(uid.value, info.getLong("uid"))
                    assertEquals("Alice A", info.getString("display_name"))
                    // A token the service refuses is reported as an invalid token.
                    val refused = userInfo("not-a-token").getSerializable(InternalProvider.KEY_EXCEPTION)
                    assertTrue(refused is ApiNetworkException)
                    // The service's refusal keeps the error code "invalid_token" as the exception
                    // message.
                    assertEquals("invalid_token", (refused as ApiNetworkException).message)
                }
            }
        }
    }

    @Test
    fun anonymizedUserInfoNamesNoAccount() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1", displayName = "Alice A")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val uid = PassportDi.getPassportProcessGlobalComponent().accountsRetriever.getBootstrappedAccounts()
                        .modernAccounts.single()!!.uid
                    fun userInfo(uid: Uid) = run.callProvider("GetAnonymizedUserInfo", Bundle().also {
                        // The uid is the only field that varies between lookups; theme,
                        // environment, host package, scopes and client id stay fixed.
                        TurboAppAuthPropertiesMethod.turboAppAuthProperties.write(it, TurboAppAuthProperties(
                            PassportTheme.LIGHT, Environment.PRODUCTION, uid, "com.example.host", "c2lnbg==",
                            listOf("login:info"), "turbo-client", null
                        ))
                    })

                    val info = JSONObject(userInfo(uid).getString(InternalProvider.KEY_RESULT)!!)
                    assertEquals("Alice A", info.getString("display_name"))
                    // The answer carries the display name but has no uid key at all.
                    assertFalse(info.has("uid"))
                    // An account that is not on the device is not looked up on the service.
                    val missing = userInfo(Uid.from(Environment.PRODUCTION, 9999L)).getSerializable(InternalProvider.KEY_EXCEPTION)
                    assertTrue(missing is AccountNotFoundException)
                }
            }
        }
    }

    @Test
    fun acceptAuthInTrackSignsTheAccountInOnTheScannedTrack() {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val uid = PassportDi.getPassportProcessGlobalComponent().accountsRetriever.getBootstrappedAccounts()
                        .modernAccounts.single()!!.uid
                    fun accept(link: String) = run.callProvider("AcceptAuthInTrack", Bundle().also {
                        PassportUidMethod.passportUid.write(it, uid)
                        UriMethod.uri.write(it, Uri.parse(link))
                    })
                    // The stub service opens a track that is waiting for an account to sign in, as
                    // a scanned code would carry.
                    val track = passport.waitingTrack()

                    // A link with no track_id answers false; the default of true means a missing
                    // key would fail this check too.
                    assertFalse(accept("${passport.baseUrl}/am/push/qrsecure").getBoolean(InternalProvider.KEY_RESULT, true))
                    // With the track id the call succeeds, and the service then binds that track
                    // to the signed-in user's uid.
                    assertTrue(accept("${passport.baseUrl}/am/push/qrsecure?track_id=$track").getBoolean(InternalProvider.KEY_RESULT))
                    assertEquals(alice.uid, passport.uidOfTrack(track))
                    // A track the service doesn't hold (or already used) is its error.
                    val refused = accept("${passport.baseUrl}/am/push/qrsecure?track_id=$track").getSerializable(InternalProvider.KEY_EXCEPTION)
                    assertTrue(refused is PassportErrorException)
                    // The error code from the service, "track.not_found", becomes the exception
                    // message.
                    assertEquals("track.not_found", (refused as PassportErrorException).message)
                }
            }
        }
    }

    @Test
    fun updateAvatarSendsThePictureAndTheAccountShowsIt() {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    fun account() = component.accountsRetriever.getBootstrappedAccounts().modernAccounts.single()!!
                    val picture = File(run.activity.cacheDir, "avatar.png")
                    // A 2048 by 1024 PNG is written to the app's cache directory so that a file
                    // Uri can point at it.
                    picture.outputStream().use { Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                    fun update(uid: Uid, uri: Uri) = run.callProvider("UpdateAvatar", Bundle().also {
                        PassportUidMethod.passportUid.write(it, uid)
                        UriMethod.uri.write(it, uri)
                    })

                    // Success is an empty bundle.
                    assertTrue(update(account().uid, Uri.fromFile(picture)).isEmpty)
                    // The stub service kept the bytes it received; decoding them shows what was
                    // sent.
                    val sent = BitmapFactory.decodeByteArray(alice.avatar, 0, alice.avatar!!.size)
                    // The longer side is 1024 where the file's was 2048, so the picture was scaled
                    // down before it was sent.
                    assertEquals(1024, maxOf(sent.width, sent.height))
                    // The account's stored avatar URL now points at the service's avatar for this
                    // user, so user info was refreshed after the upload.
                    assertEquals("${passport.baseUrl}/avatars/${alice.uid}", account().userInfo.avatarUrl)
                    // An account that is not on the device sends nothing.
                    val missing = update(Uid.from(Environment.PRODUCTION, 9999L), Uri.fromFile(picture))
                    // The call fails before any upload is made.
                    assertTrue(missing.getSerializable(InternalProvider.KEY_EXCEPTION) is AccountNotFoundException)
                }
            }
        }
    }
}

/** A client's call of the SDK's provider [method], made on a thread of its own as a binder call is. */
private fun AppRun.callProvider(method: String, extras: Bundle): Bundle {
    // Works as the call lambda in withAccounts but looks up the resolver and URI from the activity
    // on each call.
    var answer: Bundle? = null
    val caller = thread { answer = activity.contentResolver.call(InternalProvider.getUri(activity), method, null, extras) }
    // Settles in 50 ms steps until the worker ends, so the provider's work can go ahead while the
    // test waits.
    while (caller.isAlive) settle(50)
    // Fails the test if the provider gave no bundle.
    return answer!!
}
