/*
 * Unit tests for AccountManagerImpl. The login SDK is replaced by a fake, the users API by an
 * object that answers with fixed data, and analytics by a no-op. One test checks the logout path
 * when the SDK reports no current account: stored preferences and account data are wiped, and both
 * auth states become logged out. Another starts two reloads and makes the first one finish last,
 * to show that a late result does not overwrite a newer one. A third checks that a business
 * profile dropped by the server is not read back from storage. All the manager's work runs on one
 * single-thread dispatcher, which is shut down after each test.
 */
package app.account

import account.AccountCacheHelper
import analytics.Analytics
import analytics.MetricaEvent
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.auth.AuthState
import app.auth.BusinessAuthState
import app.di.ScopedProvider
import app.feed.PostStateHolder
import app.network.api.NetworkResult
import app.network.api.RequestInfo
import app.network.api.UsersApi
import app.prefs.AppPrefs
import app.reporting.Reporter
import business.profile.UserDtoMapper
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.KPassportApi
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportUiApi
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.rhythm.network.model.profile.UserDto
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account state the app builds from the login SDK: with no current account it reports a
 * logout and wipes what belonged to the previous account; reloads end in the order they started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AccountManagerImplTest {

    /**
     * One thread serves every coroutine of the manager and the account cache, so their steps run
     * one at a time on a single thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val dispatcher = executor.asCoroutineDispatcher()

    @After
    fun tearDown() {
        // shutdownNow interrupts the thread so that no work outlives the test.
        executor.shutdownNow()
    }

    @Test
    fun noCurrentAccountLogsOutAndWipesPreviousAccountData() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        val preferences = AppPrefs(application)
        // Seeded with a non-null count so that the later null shows the logout wiped it.
        preferences.subscriptionsCount = 7
        val storage = AccountDataStorage(application)
        // commit writes synchronously, so the previous account's id and nick are stored before the
        // manager starts.
        storage.prefs.edit().putString("passport_account_id", "42").putString("account_nick", "old").commit()
        // An authorized account that is on the device but is not the current one is what makes
        // hasAuthorizedAccount true in the expected logged-out state.
        val otherAccountOnDevice = passportAccount(43, "other")
        // The account-data provider throws if it is ever asked, so the test fails if the logout
        // path tries to fetch user data.
        val manager = manager(
            FakePassportApi(currentAccount = null, accounts = listOf(otherAccountOnDevice)),
            Provider { error("no account data is fetched without a current account") },
            preferences,
            storage,
        )

        manager.reloadAccountData(true)

        // Waits up to 5 s for the first state that is not Unknown. That first settled state must
        // already be the logout.
        val state = withTimeout(5_000) { manager.authState.first { it != AuthState.Unknown } }
        assertEquals(AuthState.LoggedOut(hasAuthorizedAccount = true), state)
        assertNull(preferences.subscriptionsCount)
        assertNull(storage.readString("passport_account_id"))
        assertNull(storage.readString("account_nick"))
        assertNull(manager.getPassportAccountId())
        assertEquals(
            BusinessAuthState.BusinessLoggedOut(hasAuthorizedAccount = true),
            withTimeout(5_000) { manager.businessState.first { it != BusinessAuthState.BusinessUnknown } },
        )
        // With no current account, the token call still succeeds but carries null rather than a
        // failure.
        assertNull(manager.getOAuthToken().getOrThrow())
    }

    @Test
    fun aReloadThatEndsLateDoesNotUndoALaterOne() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        val preferences = AppPrefs(application)
        // The first lookup waits for the login SDK and finds no account; the second finds one.
        val loginSdkAnswers = CompletableDeferred<Unit>()
        val lookUps = AtomicInteger()
        // The first lookup suspends until loginSdkAnswers is completed and then returns null.
        // Every later lookup returns the account at once.
        val passport = FakePassportApi(account, listOf(account)) {
            if (lookUps.incrementAndGet() == 1) { loginSdkAnswers.await(); null } else account
        }
        val manager = managerOfAlice(passport, preferences, AccountDataStorage(application))

        manager.reloadAccountData(true)
        // The second reload starts while the first is still suspended in its lookup, so the second
        // one starts later but finishes first.
        manager.reloadAccountData(true)
        delay(500)
        // Releases the first lookup only after the second has had time to finish, so the first
        // reload ends last.
        loginSdkAnswers.complete(Unit)
        // Polls every 50 ms, for up to 5 s, until both lookups have run. The following delay gives
        // the late reload time to publish its result.
        withTimeout(5_000) { while (lookUps.get() < 2) delay(50) }
        delay(500)

        // If the late reload's null account had won, the state would be LoggedOut and this cast
        // would fail.
        assertEquals("user-42", (manager.authState.value as AuthState.LoggedIn).account.accountData.userId)
    }

    @Test
    fun aBusinessProfileThatIsGoneIsNotReadBackFromStorage() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        val preferences = AppPrefs(application)
        val storage = AccountDataStorage(application)
        // Stores a business profile for account 42, the same uid as the fake's current account, so
        // it could be matched to the reloaded account.
        storage.prefs.edit().putString("passport_account_id", "42").putString("business_profile_id", "b1")
            .putString("business_profile_public_id", "shop1").putString("business_profile_display_name", "Shop 1").commit()
        val manager = managerOfAlice(FakePassportApi(account, listOf(account)), preferences, storage)

        // The server's fresh data has no business profile; the next reload reads storage.
        manager.reloadAccountData(true)
        // If the first reload had left the stored business fields in place, this reload would
        // bring the profile back.
        manager.reloadAccountData(false)
        delay(500)

        val accountData = (manager.authState.value as AuthState.LoggedIn).account.accountData
        assertEquals("user-42", accountData.userId)
        assertNull(accountData.businessProfile)
    }

    private val account = passportAccount(42, "alice")

    /**
     * A minimal SDK account: a production uid, always authorized, no machine-readable login, and
     * the given display name.
     */
    private fun passportAccount(uid: Long, name: String) = object : PassportAccount {
        override fun getUid() = Uid.create(Environment.PRODUCTION, uid)
        override fun isAuthorized() = true
        override fun getMachineReadableLogin(): String? = null
        override fun getPrimaryDisplayName() = name
    }

    /** A manager over [passport] whose server answers with Alice's data. */
    private fun managerOfAlice(passport: KPassportApi, preferences: AppPrefs, storage: AccountDataStorage): AccountManagerImpl {
        // The current user is always user-42 named Alice with status 200. getUserInfo throws, so
        // any call to it fails the test.
        val usersApi = object : UsersApi {
            override suspend fun getCurrentUserInfo(): NetworkResult<UserDto> =
                NetworkResult.Success(UserDto(id = "user-42", yandexDisplayName = "Alice"), RequestInfo(null, null, 200))
            override suspend fun getUserInfo(userId: String): NetworkResult<UserDto> = throw UnsupportedOperationException()
        }
        // Each get builds a new AccountCacheHelper over the same preferences and dispatcher as the
        // manager.
        val accountData = Provider { AccountCacheHelper(usersApi, preferences, PostStateHolder(), UserDtoMapper(), Reporter(NoAnalytics), dispatcher) }
        return manager(passport, accountData, preferences, storage)
    }

    /**
     * The same dispatcher is passed for both of the manager's dispatcher parameters.
     */
    private fun manager(
        passport: KPassportApi,
        accountData: Provider<AccountCacheHelper>,
        preferences: AppPrefs,
        storage: AccountDataStorage,
    ) = AccountManagerImpl(
        RuntimeEnvironment.getApplication(),
        Provider { passport },
        accountData,
        preferences,
        storage,
        ScopedProvider { NoFilter },
        Reporter(NoAnalytics),
        dispatcher,
        dispatcher,
    )

    /**
     * getCurrentAccount returns whatever lookUp gives, which by default is the fixed
     * currentAccount.
     */
    private class FakePassportApi(
        private val currentAccount: PassportAccount?,
        private val accounts: List<PassportAccount>,
        private val lookUp: suspend () -> PassportAccount? = { currentAccount },
    ) : KPassportApi {
        override suspend fun getCurrentAccount() = Result.success(lookUp())

        // Tokens depend only on currentAccount, not on lookUp: with an account, the token is
        // "token-" followed by the uid value; without one, the call fails.
        override suspend fun getToken(uid: AccountUid): Result<ClientToken> =
            if (currentAccount == null) Result.failure(IllegalStateException("no token without an account"))
            else Result.success(ClientToken("token-${uid.getValue()}", "client"))

        override suspend fun dropToken(token: String) = Result.success(Unit)

        override suspend fun getAuthorizationUrl(properties: AuthorizationUrlProperties.Builder.() -> Unit): Result<String> =
            Result.failure(UnsupportedOperationException())

        // The filter is ignored, and the fixed list is always returned.
        override suspend fun loadAccounts(filter: PageInsertAdapter) = Result.success(accounts)

        override fun createPassportUiApi(activity: AppCompatActivity, scope: LifecycleCoroutineScope): PassportUiApi =
            throw UnsupportedOperationException()
    }

    /** The fake API ignores the filter, so none of its values is read. */
    private object NoFilter : PageInsertAdapter {
        override val primaryEnvironment get() = throw UnsupportedOperationException()
        override val secondaryEnvironment get() = throw UnsupportedOperationException()
        override val flags get() = throw UnsupportedOperationException()
        override val adDetailsBinding get() = throw UnsupportedOperationException()
    }

    /**
     * Every reporting call is dropped, so Reporter can be built without a real analytics backend.
     */
    private object NoAnalytics : Analytics {
        override fun reportEvent2(event: MetricaEvent) = Unit
        override fun reportError2(identifier: String, message: String, error: Throwable?) = Unit
        override fun reportDetailedError(
            message: String,
            source: String,
            service: String,
            errorLevel: Analytics.AnalyticsLevel,
            url: String?,
            requestId: String?,
            error: Throwable?,
            additional: Map<String, String>,
        ) = Unit
    }
}
