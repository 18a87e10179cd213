/*
 * Runs the self-page screen for one business profile as an MVI model. On construction it reads the
 * public id from the config, loads the profile from the network or the cache, and then reloads it
 * whenever business updates, database changes or account business-state changes emit. UI events
 * come in through handleAction, which reports analytics, sends intents with sendEvent, queues
 * navigation callbacks and changes view state through updateState. The profile and publicId fields
 * are shared across coroutines, and loadProfile needs publicId to be set before it runs. Screen
 * reporting and navigation are delegated to the injected reporter and controller.
 */
package com.yandex.rhythm.selfpage.mvi

import app.account.AccountManagerImpl

import pkg.business.BusinessProfileEntity

import app.businesses.BusinessesUpdatesSource

import business.profile.BusinessProfileCacheHelper

import db.DbComplicatedChangeObserver

import errors.ErrorReporter

import app.feed.PostStateHolder
import app.feed.PostStateResolver
import app.feed.SubscriptionsCacheHelper

import app.core.LifecycleListeners

import logging.Logger


import app.mvi.BaseMviModel

import app.navigation2.NavigationAction
import app.navigation2.NavigationController


import screen.ScreenReporter
import screen.reportMenuOptionClick

import app.business.ui.BusinessPostActions
import app.business.ui.MiscStateActions
import app.business.ui.BusinessViewState
import app.business.ui.PostCreateStateUpdates
import app.business.ui.SelfPageActionLambda
import app.business.ui.SelfPagePreviewLambda

import subscription.ItemAnnotation

import app.post2.UserAction

import app.tracker.useractions.ActionsSaverHolder

import java.util.Collections

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.model.feed.ClickoutTarget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BusinessModel(
    internal val accountManager: AccountManagerImpl,
    internal val config: BusinessConfig,
    private val businessProfileCacheHelper: BusinessProfileCacheHelper,
    private val businessesUpdatesSource: BusinessesUpdatesSource,
    private val subscriptionsCacheHelper: SubscriptionsCacheHelper,
    private val complicatedChangeObserver: DbComplicatedChangeObserver,
    internal val tracker: ActionsSaverHolder,
    private val screenReporter: ScreenReporter,
    private val subscriptionsObserver: PostStateHolder,
    private val feedConditionsResolver: PostStateResolver,
    private val toastProvider: ToastProvider,
    private val activityCallbackDispatcher: LifecycleListeners,
    internal val eventData: EventData,
    scope: CoroutineScope,
    private val errorReporter: ErrorReporter,
    private val navigator: NavigationController
) : BaseMviModel<BusinessViewState, SelfPageUiEvent, SelfPageIntent>(BusinessViewState(), scope),
    ScreenReporter by screenReporter,
    NavigationController by navigator {

    @Volatile
    internal var isStarted: Boolean = false

    @Volatile
    internal var isView: Boolean = false

    @Volatile
    private var isRefreshing = false

    @Volatile
    private var profile: BusinessProfileEntity? = null

    @Volatile
    private var publicId: String? = null

    /**
     * Set when the business-screen menu option opens its URL, so that a later lifecycle callback
     * reports a back click. It is reset in cancelScope.
     */
    @Volatile
    internal var isBusinessScreenOpened = false

    /**
     * Registered in init and removed in cancelScope. It reports a back click only while
     * isBusinessScreenOpened is true.
     */
    private val activityCallback = Runnable {
        if (isBusinessScreenOpened) {
            reportEvent("clicked", arrayOf("back"), null)
        }
    }

    init {
        // The listener is added right away, while loading runs asynchronously in the scope.
        activityCallbackDispatcher.addListener(activityCallback)
        scope.launch {
            // Any other kind of openId gives a null id and takes the error path, just as a blank
            // id does.
            val publicId = (config.openId as? OpenId.BusinessPublicId)?.id
            if (publicId.isNullOrBlank()) {
                onBusinessPublicIdLoadingError()
            } else {
                onBusinessPublicIdLoaded(publicId)
            }
        }
    }

    suspend fun onBusinessPublicIdLoaded(newValue: String) {
        // The id is stored before anything else because loadFromNetwork and findProfile throw
        // while publicId is null.
        publicId = newValue
        updateState { BusinessPostActions(newValue, 0, this@BusinessModel).invoke(copy(publicId = newValue)) as BusinessViewState }
        // The first load goes to the network first. ShowError is sent only if that load left the
        // state in error.
        loadProfile(true)
        withState { state ->
            if (state.isError) {
                sendEvent(SelfPageIntent.ShowError)
            }
        }
        // These collectors start only after a non-blank id is known, so loadFromNetwork and
        // findProfile never reach their null-id exception from here.
        scope.launch {
            // Business updates and database changes reload from the cache first. Account
            // business-state changes go to the network first.
            businessesUpdatesSource.updates.collect { loadProfile(false) }
        }
        scope.launch {
            complicatedChangeObserver.changes.collect { loadProfile(false) }
        }
        scope.launch {
            accountManager.businessStateChanges.collect { loadProfile(true) }
        }
        scope.launch {
            // Each emission of the observed post state runs reduceState again on the current
            // state, so the subscription button follows it.
            subscriptionsObserver.stateView.collect { updateState { reduceState(this) } }
        }
    }

    suspend fun onBusinessPublicIdLoadingError() {
        if (Logger.isEnabled()) {
            Logger.log("BusinessModel", "Missing required business public_id")
        }
        // After the toast, the back stack is cleared and the screen closes.
        toastProvider.showToast(2132018676)
        clearBackStack()
    }

    fun reduceState(state: BusinessViewState): BusinessViewState {
        val profile = profile
        // While no profile has loaded, the state passes through unchanged.
        if (profile == null) {
            return state
        }
        val subscriptionButtonState = feedConditionsResolver.subscriptionState(
            profile.businessId,
            profile.subscribed
        )
        // For example, HIDDEN with a blank share link gives showMenuButton false, HIDDEN with a
        // non-blank link gives true, and any other button state gives true.
        return state.copy(
            // A hidden subscription button leaves the menu only for sharing
            showMenuButton = if (subscriptionButtonState == ItemAnnotation.HIDDEN) {
                !profile.shareLink.isNullOrBlank()
            } else {
                true
            },
            subscriptionButtonState = subscriptionButtonState
        )
    }

    /** Updates only the flags that are passed; null keeps the current value. */
    fun updateFlags(loading: Boolean? = null, refreshing: Boolean? = null) {
        updateState {
            // For example, updateFlags(refreshing = true) sets isRefreshing and keeps the current
            // isLoading.
            copy(
                isLoading = loading ?: isLoading,
                isRefreshing = refreshing ?: isRefreshing
            )
        }
    }

    override fun handleAction(action: SelfPageUiEvent) {
        // Back is handled first and ends the call without reporting an event.
        if (action == SelfPageUiEvent.BackClick) {
            clearBackStack()
            return
        }
        if (action is SelfPageUiEvent.MenuOptionClick) {
            // Every menu option is reported before it is dispatched. The two ids checked next both
            // lead to the same subscription toggle.
            reportMenuOptionClick(this, action.id)
            val optionId = action.id
            if ((optionId == 2131361876) || (optionId == 2131361879)) {
                subscribeClick()
                return
            }
            if (optionId == 2131361872) {
                shareClick()
                return
            }
            if (optionId == 2131361871) {
                withState { state -> MiscStateActions(0, this).invoke(state) }
                return
            }
            if (optionId == 2131361870) {
                // The flag is set before the URL is opened, so coming back from that page triggers
                // the back report in activityCallback.
                isBusinessScreenOpened = true
                addCallback(
                    NavigationAction.OpenUrlWithAuthAction(
                        NavigationAction.ClickoutData(
                            Text.Res(2132018720, null),
                            "business_screen"
                        )
                    )
                )
            }
        } else if (action == SelfPageUiEvent.MenuIconClick) {
            reportEvent("opened", arrayOf("menu"), null)

            withState { state -> SelfPageActionLambda(0, this).invoke(state) }
        } else if (action == SelfPageUiEvent.ShareClick) {
            reportEvent("shared", arrayOf(), null)
            shareClick()
        } else if (action == SelfPageUiEvent.SubscribeSwitchClick) {
            reportEvent("clicked", arrayOf("subscription"), null)
            subscribeClick()
        } else if (action == SelfPageUiEvent.SiteLinkClick) {
            siteLinkClick()
        } else if (action == SelfPageUiEvent.PullToRefresh) {
            pullToRefresh()
        } else if (action == SelfPageUiEvent.ContentLoadingCompleted) {
            contentLoadingCompleted()
        } else if (action is SelfPageUiEvent.GridPostClick) {
            reportEvent("clicked", arrayOf("post"), null)

            val post = action.post
            withState { state -> SelfPagePreviewLambda(this, 0, post).invoke(state) }
        } else if (action != SelfPageUiEvent.ContentFirstScroll) {
            throw NoWhenBranchMatchedException()
        } else {
            reportEvent("scroll", arrayOf(), null)
        }
    }

    override fun cancelScope() {
        // After the base scope is cancelled, the lifecycle listener is detached so it no longer
        // reports back clicks for this model.
        super.cancelScope()
        activityCallbackDispatcher.removeListener(activityCallback)

        withState { isBusinessScreenOpened = false }
    }

    private fun messageClick() {
        withState {
            val profile = profile ?: return@withState
            sendEvent(SelfPageIntent.OpenChat(profile.businessId))
        }
    }

    private fun shareClick() {
        withState {
            // Nothing is sent when no profile has loaded or the profile has no share link.
            val shareLink = profile?.shareLink ?: return@withState
            sendEvent(SelfPageIntent.Share(shareLink))
        }
    }

    private fun subscribeClick() {
        // The current button state goes with the intent, so the receiver decides which way to
        // toggle.
        withState { state ->
            sendEvent(SelfPageIntent.ToggleSubscription(state.subscriptionButtonState))
        }
    }

    private fun siteLinkClick() {
        // The click is reported even when the profile or its site URL is missing. In that case the
        // method stops right after.
        reportEvent("clicked", arrayOf("link"), null)

        val profile = profile
        val siteUrl = profile?.site
        if (siteUrl == null) {
            return
        }
        val businessId = profile.businessId

        val clickoutTarget = ClickoutTarget.BUSINESS_SITE.toJsonValue()
        // The clickout is saved with the business id before navigation is queued.
        tracker.actionsSaver.saveAction(
            UserAction.UserActionType.CLICKOUT_CLICK,
            targetJson = clickoutTarget,
            url = siteUrl,
            businessId = businessId
        )

        // The site URL is passed as localized text, and the business id is sent as an extra.
        addCallback(
            NavigationAction.OpenUrlAction(
                NavigationAction.ClickoutData(
                    Text.Localized(siteUrl, null),
                    "business_screen",
                    Collections.singletonMap("business_id", businessId)
                )
            )
        )
    }

    private fun pullToRefresh() {
        val publicId = publicId
        // Refresh is ignored until a non-blank id is known, because loadProfile needs one.
        if (publicId == null || publicId.isBlank()) {
            return
        }
        scope.launch {
            // The refreshing flag is not cleared here. It stays on until the UI sends
            // ContentLoadingCompleted.
            updateFlags(refreshing = true)
            sendEvent(SelfPageIntent.ReloadContent)
            loadProfile(true)
        }
    }

    private fun contentLoadingCompleted() {
        updateFlags(refreshing = false)
    }

    /**
     * Loads the profile from the network first when [reloadFirst] is set, otherwise from the cache,
     * and falls back to the other source when the first one has nothing.
     */
    suspend fun loadProfile(reloadFirst: Boolean) {
        // The loading flag surrounds both source attempts, so it stays on through a fallback. For
        // example, with reloadFirst false and an empty cache, it covers the cache lookup and the
        // network call.
        updateFlags(loading = true)
        val loaded = if (reloadFirst) {
            loadFromNetwork() ?: findProfile()
        } else {
            findProfile() ?: loadFromNetwork()
        }
        updateFlags(loading = false)
        // The result is stored even when it is null, so a failed reload drops the earlier profile,
        // and reduceState then leaves the state unchanged.
        profile = loaded
        if (loaded != null) {
            // isError is cleared before the post-create updates are applied to the loaded profile.
            updateState { PostCreateStateUpdates(this@BusinessModel, 0, loaded).invoke(copy(isError = false)) as BusinessViewState }
        } else {
            // On failure the state keeps its other fields and only isError is set.
            updateState { copy(isError = true) }
            if (Logger.isEnabled()) {
                Logger.log("BusinessModel", "Error loading profile")
            }
        }
    }

    suspend fun loadFromNetwork(): BusinessProfileEntity? {
        val businessProfileCacheHelper = businessProfileCacheHelper
        val publicId = publicId
            ?: throw IllegalArgumentException("Required value was null.")

        // Only the first profile from the helper's result is used. An empty result gives null,
        // which makes loadProfile fall back to the cache.
        return businessProfileCacheHelper.loadBusinessUser(publicId).firstOrNull()
    }

    /**
     * Same precondition as loadFromNetwork, but it reads only the cache.
     */
    fun findProfile(): BusinessProfileEntity? {
        val businessProfileCacheHelper = businessProfileCacheHelper
        val publicId = publicId
            ?: throw IllegalArgumentException("Required value was null.")

        // An empty cache result gives null, which makes loadProfile try the network or, after a
        // network miss, mark the state as an error.
        return businessProfileCacheHelper.findBusinessProfiles(publicId).firstOrNull()
    }
}
