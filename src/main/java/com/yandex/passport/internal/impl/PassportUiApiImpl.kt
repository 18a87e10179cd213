/*
 * Implements PassportUiApi for one AppCompatActivity. While the object is constructed, its
 * property initializers register one activity-result launcher per screen, such as login, logout,
 * account switch, the not-authorized screen and the QR and phone screens. Each launcher's callback
 * pushes results into shared flows with replay 1. Public methods turn builder lambdas into
 * properties and launch the matching launcher, and outcomes arrive later on authFlow, logoutFlow,
 * autologinFlow and bindFlow. AndroidX throws if registerForActivityResult runs after the activity
 * is STARTED, so the object must be built before then. Four launchers write into loginFlow, so
 * authFlow mixes their outcomes.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LogoutResult
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUiApi
import com.yandex.passport.internal.autologin.AutologinResultLauncher
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.properties.toProgressProperties
import components.ComponentFactory
import forwarding.ResultForwarder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class PassportUiApiImpl(
    contracts: AccountContractFactory,
    intentFactory: PassportIntentFactory,
    resultCaller: AppCompatActivity,
    emitScope: LifecycleCoroutineScope,
    limitedApi: LimitedPassportApi,
    passportApi: KPassportApiImpl,
    context: Context,
) : PassportUiApi {

    /**
     * Result callbacks launch their emits in this lifecycle scope, so once the activity is
     * destroyed the scope is cancelled and unfinished emits stop.
     */
    val scope = emitScope

    // Secondary flows that the result callbacks feed alongside the main ones.
    private val loginResultFlow = MutableSharedFlow<Result<Any?>>(replay = 1)
    private val logoutResultFlow = MutableSharedFlow<Any?>(replay = 1)
    private val challengeResultFlow = MutableSharedFlow<Any?>(replay = 1)
    private val notAuthorizedResultFlow = MutableSharedFlow<Result<Any?>>(replay = 1)
    private val authorizeQrResultFlow = MutableSharedFlow<Any?>(replay = 1)
    /**
     * With one replayed value, a collector that subscribes after a result arrived still receives
     * it, but the value it sees may come from an earlier launch.
     */
    val loginFlow = MutableSharedFlow<LoginOutcome>(replay = 1)
    val mutableLogoutFlow = MutableSharedFlow<LogoutResult>(replay = 1)
    val mutableAutologinFlow = MutableSharedFlow<Result<PassportAccount>>(replay = 1)
    val mutableBindFlow = MutableSharedFlow<LoginOutcome>(replay = 1)
    val pendingFlow = MutableSharedFlow<Any?>(replay = 1)
    val callbackFlow = MutableSharedFlow<Any?>(replay = 1)
    private val webFlow = MutableSharedFlow<Any?>(replay = 1)
    private val confirmCancelledFlow = MutableSharedFlow<Any?>(replay = 1)
    private val confirmFlow = MutableSharedFlow<Any?>(replay = 1)
    val checkAccountFlow = MutableSharedFlow<Any?>(replay = 1)
    val authResultFlow = MutableSharedFlow<Any?>(replay = 1)

    /**
     * Login outcomes reach loginFlow, read through authFlow, and the dispatcher also gets
     * loginResultFlow as its second target.
     */
    private val loginLauncher = resultCaller.registerForActivityResult(
        contracts.createLoginContract(),
        ActivityResultDispatcher(
            rawFlow = loginFlow,
            host = this,
            resultFlow = loginResultFlow
        )
    )
    /**
     * Autologin is not registered here directly; AutologinResultLauncher receives the activity,
     * scope and both APIs and reports into mutableAutologinFlow.
     */
    private val autologinLauncher = AutologinResultLauncher(
        context = context,
        kPassportUiApi = this,
        limitedApi = limitedApi,
        passportApi = passportApi,
        intentFactory = intentFactory,
        resultCaller = resultCaller,
        emitScope = emitScope,
        resultFlow = mutableAutologinFlow,
    )
    /**
     * Logout outcomes reach logoutFlow, and logoutResultFlow is handed to the callback as its
     * second flow.
     */
    private val logoutLauncher = resultCaller.registerForActivityResult(
        contracts.createLogoutContract(),
        LogoutResultCallback(
            firstFlow = mutableLogoutFlow,
            api = this,
            secondFlow = logoutResultFlow
        )
    )
    /**
     * The chosen account comes back as a success without a login action; a failure keeps its
     * cause.
     */
    private val setCurrentLauncher = resultCaller.registerForActivityResult(
        contracts.createSetCurrentAccountContract(),
        ActivityResultCallback<Result<AccountUid>> { result ->
            scope.launch {
                // This is the only launcher here that writes to bindFlow, so account switches do
                // not appear on authFlow.
                mutableBindFlow.emit(
                    result.fold(
                        { uid -> LoginOutcome.Success(uid, null, LoginAction.EMPTY, null, null, null) },
                        { LoginOutcome.Failure(it) }
                    )
                )
            }
        },
    )
    /**
     * The contract yields a Boolean, and the adapter's onActivityResult is wrapped by method
     * reference into an ActivityResultCallback of Boolean.
     */
    private val pendingLauncher = resultCaller.registerForActivityResult(
        contracts.createSocialApplicationBindContract(),
        app.dispatch.DispatchAdapter(
            4,
            this,
        ).let { callback -> ActivityResultCallback<Boolean>(callback::onActivityResult) },
    )
    private val bindLauncher = resultCaller.registerForActivityResult(
        contracts.createSocialBindContract(),
        cache.CallbackAdapter(
            3,
            this,
        ),
    )
    /**
     * A null result is passed unchanged to the dispatcher, which writes to loginFlow and
     * authorizeQrResultFlow.
     */
    private val authorizeQrLauncher = resultCaller.registerForActivityResult(
        contracts.createLoginIntentContract(),
        ActivityResultCallback<LoginOutcome?>(
            ResultPairDispatcher(
                rawFlow = loginFlow,
                host = this,
                resultFlow = authorizeQrResultFlow
            )::onActivityResult
        )
    )
    /**
     * Not-authorized screen outcomes also go to loginFlow, so they appear on authFlow next to
     * ordinary logins.
     */
    private val notAuthorizedLauncher = resultCaller.registerForActivityResult(
        contracts.createAccountNotAuthorizedContract(),
        ActivityResultRelay(
            rawFlow = loginFlow,
            host = this,
            resultFlow = notAuthorizedResultFlow
        )
    )
    private val webcardLauncher = resultCaller.registerForActivityResult(
        contracts.createWebCardContract(),
        ResultForwarder(firstFlow = webFlow, api = this),
    )
    /**
     * Null results are dropped before DualResultCallback, so they emit nothing to loginFlow or
     * challengeResultFlow. Non-null outcomes show up on authFlow and as a Result in
     * challengeResultFlow.
     */
    private val challengeLauncher = resultCaller.registerForActivityResult(
        contracts.createBindPhoneIntentContract(),
        DualResultCallback(
            firstFlow = loginFlow,
            api = this,
            secondFlow = challengeResultFlow
        ).let { callback -> ActivityResultCallback<LoginOutcome?> { it?.let(callback::onActivityResult) } }
    )
    /**
     * confirmFlow gets each result unchanged, while confirmCancelledFlow gets true only for
     * AuthorizeResult.Cancelled.
     */
    private val confirmLauncher = resultCaller.registerForActivityResult(
        contracts.createConfirmQrAuthorizationContract(),
        CommonResultCallback(
            firstFlow = confirmFlow,
            api = this,
            secondFlow = confirmCancelledFlow
        )
    )
    private val checkAccountLauncher = resultCaller.registerForActivityResult(
        contracts.createDeleteAccountContract(),
        core.CallbackAdapter(this),
    )
    private val fetchMasterTokenLauncher = resultCaller.registerForActivityResult(
        contracts.createPostProductInsertAdapter(),
        ComponentFactory(
            4,
            this,
        ),
    )
    private val authLauncher = resultCaller.registerForActivityResult(
        contracts.createTurboAppAuthContract(),
        attachments.CallbackAdapter(
            5,
            this,
        ),
    )

    /**
     * The chosen account is reported later on bindFlow.
     */
    override fun setCurrentAccount(properties: SetCurrentAccountProperties) {
        setCurrentLauncher.launch(properties)
    }
    override fun logout(logoutProperties: (LogoutProperties.Builder) -> Unit) {
        // The caller's lambda configures a fresh builder. The properties built from it always
        // carry null and false in their third and fourth arguments, and the uid is converted with
        // Uid.fromPassportUid.
        val idl = LogoutProperties.Builder().apply(logoutProperties)
        val properties = LogoutProperties(Uid.fromPassportUid(idl.uid),
            idl.theme, null, false, idl.canLogoutOnDevice, idl.progressProperties.toProgressProperties())

        logoutLauncher.launch(properties)
    }

    override fun showAccountNotAuthorized(properties: (AccountNotAuthorizedProperties.AccountNotAuthorizedPropertiesBuilder) -> Unit) {
        // FOLLOW_SYSTEM is set before the caller's lambda runs, so it is only a default the lambda
        // can override. The message is always null here.
        val idl = AccountNotAuthorizedProperties.AccountNotAuthorizedPropertiesBuilder().apply {
            theme = PassportTheme.FOLLOW_SYSTEM
        }.apply(properties)
        val uid = Uid.fromPassportUid(idl.uid)
        val theme = idl.theme
        val options = AccountNotAuthorizedProperties(
            uid = uid,
            theme = theme,
            message = null,
            loginProperties = LoginProperties.from(idl.loginProperties)
        )
        notAuthorizedLauncher.launch(options)
    }

    override fun login(loginProperties: (LoginProperties.Builder) -> Unit) {
        // Nothing is returned; the outcome arrives later on authFlow once the activity finishes.
        val options = LoginProperties.Builder().apply(loginProperties).run { LoginProperties.fromBuilder(this) }
        loginLauncher.launch(options)
    }

    /**
     * Each getter exposes a mutable flow typed as Flow, so callers can collect it but not emit
     * into it.
     */
    override val authFlow: Flow<LoginOutcome>
        get() = loginFlow
    override val logoutFlow: Flow<LogoutResult>
        get() = mutableLogoutFlow
    override val autologinFlow: Flow<Result<PassportAccount>>
        get() = mutableAutologinFlow
    override val bindFlow: Flow<LoginOutcome>
        get() = mutableBindFlow
}
