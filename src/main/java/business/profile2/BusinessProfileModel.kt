/*
 * Models the business profile screen. handleAction turns each ProfileEvent into analytics reports,
 * state changes through updateState or updateStateDirect, one-off ContentActions through
 * sendEvent, or navigation callbacks. Reporting and navigation are delegated to the injected
 * ScreenReporter and NavigationController. The loaded profile and the editing flag are shared by
 * the handlers, the lifecycle listener and the coroutines started in init. A listener registered
 * at construction is removed again in cancelScope.
 */
package business.profile2

import app.account.AccountManagerImpl
import app.config.RhythmConfig
import app.core.ActivityResultBus
import app.core.LifecycleListeners
import app.files.FileTypes
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.ButtonAction
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import com.yandex.rhythm.profile.business.BusinessUserActionEventSource
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.OpenId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pkg.business.BusinessProfileEntity
import screen.ScreenReporter

internal class BusinessProfileModel(
    val accountManager: AccountManagerImpl,
    val resultObserver: ActivityResultBus,
    val businessProfileUpdater: BusinessProfileUpdater,
    val activityCallbackDispatcher: LifecycleListeners,
    val configProvider: RhythmConfig,
    val config: BusinessProfileFragmentConfig,
    val eventData: EventDataImpl,
    defaultViewState: ScreenState.UndefinedState,
    scope: CoroutineScope,
    screenReporter: ScreenReporter,
    val navigator: NavigationController
) : BaseMviModel<ScreenState, ProfileEvent, ContentAction>(defaultViewState, scope),
    ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * There are five fixed actions, shared by all instances, each with a string key, an icon and a
     * label resource.
     */
    companion object {
        val buttonActions = listOf(
            ButtonAction(
                "change_cover",
                R.drawable.rhythm_ic_28_add_cover_m,
                Text.Res(R.string.settings_business_change_cover_action, null),
                2131231129,
            ),
            ButtonAction(
                "post_management",
                R.drawable.rhythm_ic_28_manage_post_m,
                Text.Res(R.string.settings_business_post_management_action, null),
                2131231118,
            ),
            ButtonAction(
                "statistics",
                R.drawable.rhythm_ic_28_stats_m,
                Text.Res(R.string.settings_business_statistics_action, null),
                2131231118,
            ),
            ButtonAction(
                "support",
                R.drawable.rhythm_ic_28_help_m,
                Text.Res(R.string.settings_support_text, null),
                2131231118,
            ),
            ButtonAction(
                "settings",
                R.drawable.rhythm_ic_28_settings_m,
                Text.Res(R.string.titles_business_settings, null),
                2131231118,
            ),
        )
    }

    @Volatile
    var started = false

    @Volatile
    var profileLoaded = false

    /**
     * This stays null until a profile is stored. Handlers that need its ids then send
     * ShowErrorMessageAction or return early.
     */
    @Volatile
    var profile: BusinessProfileEntity? = null

    /**
     * showText sets this before opening the web page. The lifecycle callback uses it to reload
     * account data at most once per opening.
     */
    @Volatile
    var editing = false

    /**
     * The same Runnable instance is kept in a field so that removeListener in cancelScope can
     * match the one added in init.
     */
    val activityCallback = Runnable {
        // Back from the web page the profile was edited on: the account data is reloaded so the
        // screen shows the change.
        if (editing) {
            editing = false
            accountManager.reloadAccountData(true)
        }
    }

    /**
     * Registration happens at construction. Both observers run in the model's scope, so they stop
     * when that scope is cancelled.
     */
    init {
        activityCallbackDispatcher.addListener(activityCallback)
        scope.launch { FileChooserResultObserver(this@BusinessProfileModel).observe() }
        scope.launch { AccountChangesObserver(this@BusinessProfileModel).observe() }
    }

    override fun cancelScope() {
        super.cancelScope()
        // This undoes the addListener from init, so a finished model no longer reacts to lifecycle
        // callbacks.
        activityCallbackDispatcher.removeListener(activityCallback)
    }

    override fun onCleared() {
        // Passing null to changeDialog drops any open dialog from the state when the model is
        // cleared.
        updateState { changeDialog(null) }
    }

    override fun handleAction(action: ProfileEvent) {
        when (action) {
            is ProfileEvent.GridPostClick -> {
                reportEvent("clicked", arrayOf("post"), null)
                updateStateDirect(PreviewFeedOpener(this, action.pageIndex, action.post))
            }
            ProfileEvent.PullToRefresh -> {
                // The reload runs in the model's scope, so cancelling the scope also stops a
                // pull-to-refresh in progress.
                scope.launch { BusinessProfileReloadCoroutine(this@BusinessProfileModel, null).invokeSuspend(Unit) }
            }
            is ProfileEvent.ContentLoadingCompleted -> updateState { withRefreshing(false) }
            ProfileEvent.MenuIconClick -> scope.launch { OptionsMenuAction(this@BusinessProfileModel).show() }
            ProfileEvent.ShareClick -> {
                reportEvent("shared", arrayOf(), null)
                // A share action is added only when the state is logged in and has a share link;
                // otherwise the click is reported and nothing else happens.
                updateStateDirect { asLoggedIn()?.shareLink?.let { addCallback(NavigationAction.ShareAction(it)) } }
            }
            ProfileEvent.SiteLinkClick -> {
                reportEvent("clicked", arrayOf("link"), null)
                // The click is reported first. If the profile or its site is null, the handler
                // then returns without navigating or showing an error.
                val profileData = this.profile ?: return
                val link = profileData.site ?: return
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(
                            Text.Localized(link, null),
                            "business_profile",
                            mapOf("business_id" to profileData.businessId)
                        )
                    )
                )
            }
            is ProfileEvent.ChangeAvatarButtonClick -> {
                reportEvent("clicked", arrayOf("avatar"), null)
                addCallback(NavigationAction.OpenFileChooserAction(100, 1.0f, 1.0f, FileTypes.IMAGES))
            }
            is ProfileEvent.SettingsButtonClick -> {
                reportEvent("clicked", arrayOf("settings_button"), null)
                // This goes through showText, so it sets editing, and on return the account data
                // is reloaded.
                showText(R.string.business_cover_picker_hint)
            }
            is ProfileEvent.PreviewButtonClick -> {
                reportEvent("clicked", arrayOf("preview_button"), null)
                val businessId = profile?.businessId
                // With no loaded profile, the user sees an error instead of navigating. Otherwise
                // the business page opens with this model's event data.
                if (businessId == null) {
                    sendEvent(ContentAction.ShowErrorMessageAction.INSTANCE)
                } else {
                    navigateTo(BusinessConfig(openId = OpenId.BusinessId(businessId), eventData = eventData, source = BusinessUserActionEventSource))
                }
            }
            is ProfileEvent.PageChange -> updateState { changePage(action.pageType) }
        }
    }

    /**
     * textResId is formatted with the profile's public id as its one argument and opened as an
     * authorized web page. If the public id is null, only the error action is sent and editing
     * stays unchanged.
     */
    fun showText(textResId: Int) {
        val profileData = this.profile
        val publicId = profileData?.publicId
        if (publicId == null) {
            sendEvent(ContentAction.ShowErrorMessageAction.INSTANCE)
            return
        }
        this.editing = true
        addCallback(
            NavigationAction.OpenUrlWithAuthAction(
                NavigationAction.ClickoutData(
                    Text.Res(textResId, listOf(Text.Localized(publicId, null))),
                    "business_profile"
                )
            )
        )
    }

    /**
     * This shows progress labelled by textResId, then runs updateBlock with the business id. False
     * sends the error action; true reloads account data. Both outcomes end by closing the dialog.
     * If updateBlock throws, that closing step is not reached.
     */
    suspend fun updateBusinessProfile(textResId: Int, updateBlock: suspend (String) -> Boolean) {
        val businessId = profile?.businessId
        if (businessId == null) {
            sendEvent(ContentAction.ShowErrorMessageAction.INSTANCE)
            return
        }

        updateState { showProgress(textResId) }
        val result = updateBlock(businessId)
        if (!result) {
            sendEvent(ContentAction.ShowErrorMessageAction.INSTANCE)
        } else {
            accountManager.reloadAccountData(true)
        }
        updateState { closeDialog() }
    }
}
