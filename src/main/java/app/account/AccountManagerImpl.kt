/*
 * Keeps the app's picture of the signed-in account in step with the login SDK. It reads the
 * current account and its OAuth token, loads the account details from a stored copy or the
 * network, and publishes the result as an auth state. reloadAccountData is the only path that sets
 * that state. Reloads run one after another and clear the cached token first. Each ends by storing
 * details and setting LoggedIn, or by wiping stored data and setting LoggedOut. onComponentCreated
 * starts the receiver, the first reload and the event collector. The business state and its change
 * and event flows are all derived from the auth state.
 */
package app.account

import account.AccountCacheHelper
import analytics.Analytics
import analytics.report
import account.AccountData
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.account.role.AccountRole
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.auth.Account
import app.auth.AuthState
import app.auth.AuthStatus
import app.auth.BusinessAuthState
import app.auth.toBusinessAuthState
import pkg.business.BusinessProfileEntity
import pkg.business.BusinessRegistrationStatus
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.KPassportApi
import component.ComponentCreatedListener
import app.di.ScopedProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.prefs.AppPrefs
import app.reporting.Reporter

/**
 * passportApi and accountCacheHelper are Providers, and get() is called at each use rather than
 * once at construction.
 */
class AccountManagerImpl(
    private val application: Application,
    internal val passportApi: Provider<KPassportApi>,
    private val accountCacheHelper: Provider<AccountCacheHelper>,
    private val preferences: AppPrefs,
    private val accountDataStorage: AccountDataStorage,
    internal val passportFilter: ScopedProvider<PageInsertAdapter>,
    private val reporter: Reporter,
    ioDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) : ComponentCreatedListener {

    /**
     * Hosts the reload coroutines, the event collector and the eager businessState sharing.
     */
    private val scope = CoroutineScope(defaultDispatcher)
    /**
     * Each SDK call runs here in an async whose parent is a fresh SupervisorJob. A thrown error
     * therefore surfaces through await into the caller's runCatching instead of cancelling this
     * scope.
     */
    private val backgroundScope = CoroutineScope(defaultDispatcher)

    /**
     * Null until a reload writes an account; currentAccount drops the nulls, so its subscribers
     * only ever see real accounts.
     */
    private val currentAccountFlow = MutableStateFlow<Account?>(null)
    val currentAccount: Flow<Account> = currentAccountFlow.filterNotNull()
    /**
     * Has no replay and no buffer, so emit waits for current collectors and an event sent while
     * nobody collects is lost.
     */
    private val accountEventFlow = MutableSharedFlow<AuthStatus>()

    /**
     * Account events as they come, e.g. the outcome of a login started by the user.
     */
    val combinedEvents: Flow<AuthStatus> = accountEventFlow

    /**
     * Unset means the token must be loaded again. Volatile lets the reload path's reset be seen by
     * callers on other threads.
     */
    @Volatile
    private var token: TokenState = TokenState.Unset
    /**
     * Guards the load in getOAuthToken so concurrent callers trigger one SDK round trip, not
     * several.
     */
    private val tokenMutex = Mutex()

    /**
     * Stays Unknown until the first reload finishes.
     */
    private val authorizedStateFlow = MutableStateFlow<AuthState>(AuthState.Unknown)
    val authState: StateFlow<AuthState> = authorizedStateFlow

    /**
     * Eagerly sharing keeps value current from construction, which getPassportAccountId reads
     * synchronously.
     */
    val businessState: StateFlow<BusinessAuthState> = authState
        .map { it.toBusinessAuthState() }
        .stateIn(scope, SharingStarted.Eagerly, BusinessAuthState.BusinessUnknown)

    // Account data reloads run one at a time, each to its end, in the order they were queued.
    private val reloadDispatcher = ioDispatcher.limitedParallelism(1)
    /**
     * A single-thread dispatcher still lets a second reload start while the first is suspended in
     * an SDK call. Holding this lock for the whole body keeps reloads from interleaving.
     */
    private val reloadMutex = Mutex()

    // Pairs of (previous, current) business state, emitted only when the state changes.
    val businessStateChanges: Flow<Pair<BusinessAuthState, BusinessAuthState>> = businessState
        .runningFold(
            Pair<BusinessAuthState, BusinessAuthState>(
                BusinessAuthState.BusinessUnknown,
                BusinessAuthState.BusinessUnknown,
            )
        ) { (_, previous), current -> previous to current }
        .map { change -> change.takeIf { (previous, current) -> previous != current } }
        .filterNotNull()

    /**
     * Emits the latest business state on every account event, and on later business state changes,
     * but only once at least one account event has arrived.
     */
    val businessStateOnEvent: Flow<BusinessAuthState> =
        combineTransform(accountEventFlow, businessState) { _, state -> emit(state) }

    /**
     * Must run before the broadcasts and setAuthStatus can trigger reloads, because both the
     * receiver and the collector are set up here.
     */
    override fun onComponentCreated() {
        val receiver = AccountReceiver()
        val filter = IntentFilter().apply {
            addAction("com.yandex.passport.client.ACCOUNT_ADDED")
            addAction("com.yandex.passport.client.TOKEN_CHANGED")
            addAction("com.yandex.passport.client.ACCOUNT_REMOVED")
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(application, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The first load is forced, so it asks the server before trusting the stored copy.
        reloadAccountData(true)

        scope.launch {
            // Every AuthStatus passed to setAuthStatus leads to a non-forced reload.
            accountEventFlow.collect {
                reloadAccountData(false)
            }
        }
    }

    /**
     * Null when there is no current account or when either SDK step fails. Each failure is
     * reported with the given id, which also becomes the return URL.
     */
    suspend fun getAuthorizationUrl(passportAccountId: String): String? {
        val account = runCatching {
            backgroundScope.async(SupervisorJob()) {
                passportApi.get().getCurrentAccount()
            }.await().getOrThrow()
        }.onFailure {
            reporter.reportError(passportAccountId, it)
        }.getOrNull() ?: return null

        // The URL is built for the uid of whichever account the SDK reports as current.
        val uid = account.getUid()

        return runCatching {
            backgroundScope.async(SupervisorJob()) {
                passportApi.get().getAuthorizationUrl {
                    setReturnUrl(passportAccountId)
                    setTld("ru")
                    setUid(uid)
                }
            }.await().getOrThrow()
        }.onFailure {
            reporter.reportError(passportAccountId, it)
        }.getOrNull()
    }

    /**
     * A thrown SDK error becomes a failed Result, while no current account gives a successful
     * null.
     */
    suspend fun getCurrentAccount(): Result<Account?> = runCatching {
        backgroundScope.async(SupervisorJob()) {
            passportApi.get().getCurrentAccount()
        }.await().getOrThrow()?.let { PassportAccountWrapperImpl(it) }
    }

    /**
     * Double-checked loading: the check outside the lock skips locking once the state is Set or
     * Empty. If the SDK throws, the state stays Unset, so the next call tries again.
     */
    suspend fun getOAuthToken(): Result<String?> = runCatching {
        if (token == TokenState.Unset) {
            tokenMutex.withLock {
                // Another caller may have loaded the token while this one waited for the lock.
                if (token == TokenState.Unset) {
                    val account = backgroundScope.async(SupervisorJob()) {
                        passportApi.get().getCurrentAccount()
                    }.await().getOrThrow()
                    // A token is only requested for an authorized account; otherwise the state
                    // becomes Empty.
                    val uid = account?.let { passportAccount ->
                        passportAccount.getUid().takeIf { passportAccount.isAuthorized() }
                    }
                    // Example: an authorized account whose SDK token is "abc" gives Set("abc"),
                    // while an unauthorized or missing account gives Empty.
                    token = if (uid != null) {
                        val oauthToken = backgroundScope.async(SupervisorJob()) {
                            passportApi.get().getToken(uid)
                        }.await().getOrThrow()
                        TokenState.Set(oauthToken.value)
                    } else {
                        TokenState.Empty
                    }
                }
            }
        }

        // A reload can reset the state to Unset between the load above and this read.
        when (val state = token) {
            TokenState.Empty -> null
            is TokenState.Set -> state.token
            // In that case the whole load runs again through a recursive call.
            TokenState.Unset -> getOAuthToken().getOrThrow()
        }
    }

    /**
     * If dropping fails, the failure is reported and nothing else happens.
     */
    suspend fun invalidateToken(token: String) {
        val result = runCatching {
            backgroundScope.async(SupervisorJob()) {
                passportApi.get().dropToken(token)
            }.await().getOrThrow()
        }
        result.onFailure { throwable ->
            reporter.analytics.report(
                "Token invalidation failed with error: " + throwable.message,
                "token_invalidation_failure",
                "auth",
                Analytics.AnalyticsLevel.ERROR,
                throwable = throwable,
            )
        }
        if (result.isFailure) {
            return
        }
        // Only a drop of the token currently in use reloads the account data. The comparison may
        // itself load the token if the cache was reset.
        if (token == getOAuthToken().getOrNull()) {
            reloadAccountData(false)
        }
    }

    /**
     * Before the first reload finishes, the state is Unknown, so the id saved by the last
     * successful reload is used.
     */
    fun getPassportAccountId(): String? {
        return when (val state = businessState.value) {
            is BusinessAuthState.BusinessLoggedIn -> state.passportPrivateId
            is BusinessAuthState.BusinessLoggedOut -> null
            BusinessAuthState.BusinessUnknown -> accountDataStorage.readString("passport_account_id")
        }
    }

    private val accountListVisibleFlow = MutableStateFlow(false)

    /** Whether the login SDK's account list is on screen; a finished logout hides it. */
    val accountListVisible: StateFlow<Boolean> = accountListVisibleFlow

    /**
     * Stores the flag only; nothing in this class reads it back.
     */
    fun setAccountListVisible(visible: Boolean) {
        accountListVisibleFlow.value = visible
    }

    /**
     * Suspends until collectors take the event. With onComponentCreated already run, each event
     * causes a reload and an output on businessStateOnEvent.
     */
    suspend fun setAuthStatus(event: AuthStatus) {
        accountEventFlow.emit(event)
    }

    /**
     * The token reset happens synchronously, before the reload is queued, so no later caller
     * receives the old token. The method returns at once.
     */
    fun reloadAccountData(forceServerRequest: Boolean) {
        token = TokenState.Unset
        scope.launch(reloadDispatcher) { reloadMutex.withLock {
            val currentAccount = getCurrentAccount()
                .onFailure { reporter.reportReloadError(it) }
                .getOrNull()
            // Failed and empty account lookups both end as LoggedOut without publishing an
            // account.
            if (currentAccount == null) {
                handleLoggedOut()
                return@withLock
            }
            // In this branch and the next two, the account is published before LoggedOut is set,
            // so currentAccount still reflects the SDK's account.
            if (!currentAccount.isLoggedIn()) {
                currentAccountFlow.value = currentAccount
                handleLoggedOut()
                return@withLock
            }

            val uid = currentAccount.getUid()
            // The token load runs inside the reload lock but takes only tokenMutex, so it cannot
            // wait on another reload.
            val oauthToken = getOAuthToken()
                .onFailure { reporter.reportReloadError(it) }
                .getOrNull()
            if (oauthToken == null) {
                currentAccountFlow.value = currentAccount
                handleLoggedOut()
                return@withLock
            }

            // The uid's value as a string is the key that ties the stored copy to this account.
            val passportAccountId = uid.getValue().toString()
            // A forced reload asks the server first and falls back to the stored data;
            // otherwise the stored data is used when present.
            val accountData = if (forceServerRequest) {
                // A stored copy saved for another account is wiped and yields null, so switching
                // accounts falls through to the network.
                accountCacheHelper.get().getAccountDataByNetwork() ?: loadStoredAccountData(passportAccountId)
            } else {
                loadStoredAccountData(passportAccountId) ?: accountCacheHelper.get().getAccountDataByNetwork()
            }
            if (accountData == null) {
                currentAccountFlow.value = currentAccount
                handleLoggedOut()
                return@withLock
            }

            // Stored before publishing, so the stored copy already matches the data LoggedIn
            // carries.
            storeAccountData(passportAccountId, accountData)
            authorizedStateFlow.value = AuthState.LoggedIn(AccountDataWrapper(currentAccount, accountData))
        } }
    }

    /**
     * Wipes the stored account data, the subscriptions count and the cached post id, then reports
     * LoggedOut, carrying whether any account in the filtered list is authorized.
     */
    private suspend fun handleLoggedOut() {
        // Clears every stored account key, including passport_account_id, so the next load of
        // stored data misses.
        accountDataStorage.prefs.edit().clear().apply()
        preferences.subscriptionsCount = null
        preferences.prefs.edit {
            putString("first_invisible_cached_post_id", null)
        }

        // If loading the filtered accounts fails, the error is reported and the result counts as
        // no accounts, giving LoggedOut(false).
        val accounts = runCatching {
            backgroundScope.async(SupervisorJob()) {
                passportApi.get().loadAccounts(passportFilter.get())
            }.await().getOrThrow()
        }.onFailure { throwable ->
            reporter.analytics.report(
                "Failed to gat authorized accounts due exception: " + throwable.message,
                "get_authorized_accounts",
                "auth",
                Analytics.AnalyticsLevel.ERROR,
                throwable = throwable,
            )
        }.getOrNull()

        val hasAuthorizedAccounts = accounts?.any { it.isAuthorized() } == true
        authorizedStateFlow.value = AuthState.LoggedOut(hasAuthorizedAccounts)
    }

    /**
     * Returns stored data only when it was saved for this id. Any other stored id, including none,
     * clears the storage. Example: stored "111" with requested "222" clears everything and returns
     * null.
     */
    private fun loadStoredAccountData(passportAccountId: String): AccountData? {
        if (accountDataStorage.readString("passport_account_id") != passportAccountId) {
            accountDataStorage.prefs.edit().clear().apply()
            return null
        }
        accountDataStorage.readString("passport_account_id") ?: return null

        val userId = accountDataStorage.readString("account_user_id")
        val displayName = accountDataStorage.readString("account_display_name")
        val nick = accountDataStorage.readString("account_nick")
        val avatarUrl = accountDataStorage.readString("account_avatar_url")
        // An unrecognized stored role and a missing one both become BASE.
        val role = accountDataStorage.readString("account_role")?.let { value ->
            AccountRole.entries.firstOrNull { it.value == value } ?: AccountRole.BASE
        } ?: AccountRole.BASE
        // Absent when no status was stored, since storeAccountData removes the key for a null
        // status.
        val businessRegistrationStatus = accountDataStorage.readString("business_registration_status")
            ?.let { BusinessRegistrationStatus.forValue(it) }

        return AccountData(
            userId = userId,
            displayName = displayName,
            nick = nick,
            avatarUrl = avatarUrl,
            role = role,
            businessRegistrationStatus = businessRegistrationStatus,
            businessProfile = readBusinessProfile(),
        )
    }

    /**
     * The id, public id and display name are required; if any one is missing there is no profile.
     * That is also how a profile removed by storeAccountData reads back.
     */
    private fun readBusinessProfile(): BusinessProfileEntity? {
        val businessId = accountDataStorage.readString("business_profile_id") ?: return null
        val publicId = accountDataStorage.readString("business_profile_public_id") ?: return null
        val displayName = accountDataStorage.readString("business_profile_display_name") ?: return null
        // subscribed and blockedByMe are never stored, so they always come back false, and counts
        // that do not parse as Int come back null.
        return BusinessProfileEntity(
            businessId = businessId,
            publicId = publicId,
            displayName = displayName,
            description = accountDataStorage.readString("business_profile_description"),
            vkLink = accountDataStorage.readString("business_profile_vk_link"),
            telegramLink = accountDataStorage.readString("business_profile_telegram_link"),
            site = accountDataStorage.readString("business_profile_site"),
            shortSite = accountDataStorage.readString("business_profile_short_site"),
            avatarUrl = accountDataStorage.readString("business_profile_avatar_url"),
            coverUrl = accountDataStorage.readString("business_profile_cover_url"),
            darkCoverUrl = accountDataStorage.readString("business_profile_dark_cover_url"),
            shareLink = accountDataStorage.readString("business_profile_share_link"),
            subscribed = false,
            blockedMe = accountDataStorage.prefs.getBoolean("business_profile_blocked_me", false),
            blockedByMe = false,
            verified = accountDataStorage.prefs.getBoolean("business_profile_verified", false),
            subscribersAmount = accountDataStorage.readString("business_profile_subscribers_amount")?.toIntOrNull(),
            postsCount = accountDataStorage.readString("business_profile_posts_count")?.toIntOrNull(),
        )
    }

    /**
     * Putting a null string removes that key from SharedPreferences, so absent optional fields
     * read back as null. Without a business profile its id is removed, so none is read back.
     */
    private fun storeAccountData(passportAccountId: String, accountData: AccountData) {
        // The edit is applied rather than committed. Later reads in this process already see the
        // new values, but the disk write happens in the background.
        accountDataStorage.prefs.edit {
            putString("passport_account_id", passportAccountId)
            putString("account_user_id", accountData.userId)
            putString("account_display_name", accountData.displayName)
            putString("account_nick", accountData.nick)
            putString("account_avatar_url", accountData.avatarUrl)
            putString("account_role", accountData.role.value)
            putString("business_registration_status", accountData.businessRegistrationStatus?.value)
            accountData.businessProfile?.let { businessProfile ->
                putString("business_profile_id", businessProfile.businessId)
                putString("business_profile_public_id", businessProfile.publicId)
                putString("business_profile_display_name", businessProfile.displayName)
                putString("business_profile_description", businessProfile.description)
                putString("business_profile_vk_link", businessProfile.vkLink)
                putString("business_profile_telegram_link", businessProfile.telegramLink)
                putString("business_profile_site", businessProfile.site)
                putString("business_profile_short_site", businessProfile.shortSite)
                putString("business_profile_avatar_url", businessProfile.avatarUrl)
                putString("business_profile_cover_url", businessProfile.coverUrl)
                putString("business_profile_dark_cover_url", businessProfile.darkCoverUrl)
                putString("business_profile_share_link", businessProfile.shareLink)
                putBoolean("business_profile_blocked_me", businessProfile.blockedMe)
                putBoolean("business_profile_verified", businessProfile.verified)
                putString("business_profile_subscribers_amount", businessProfile.subscribersAmount?.toString())
                putString("business_profile_posts_count", businessProfile.postsCount?.toString())
            } ?: remove("business_profile_id")
        }
    }

    /**
     * The login SDK announces added and removed accounts and changed tokens; each one reloads the
     * account data.
     */
    private inner class AccountReceiver : BroadcastReceiver() {
        /**
         * Runs on the main thread; reloadAccountData only queues the work, so it returns quickly.
         */
        override fun onReceive(context: Context, intent: Intent) {
            reloadAccountData(false)
        }
    }

    /**
     * Unset means not yet loaded, Empty means loaded with no authorized account, and Set carries
     * the loaded token.
     */
    private sealed interface TokenState {
        data object Empty : TokenState

        data class Set(val token: String) : TokenState

        data object Unset : TokenState
    }
}
