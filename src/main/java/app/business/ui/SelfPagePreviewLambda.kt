/*
 * Holds the bodies of several callbacks. They open a preview feed, cancel a delayed handler
 * action, select a bottom navigation tab and derive settings state from the authentication state.
 * Case 2 returns the tab selection result and the settings branch returns a new settings state.
 * The other cases return Unit.
 */
package app.business.ui

import app.account.role.AccountRole
import app.auth.AuthState
import app.common.exceptions.IllegalBranchException
import app.handler.ViewHandlerHolder
import app.handler.action.DelayedAction
import app.navbar.BottomNavBarModel
import app.navigation2.NavigationAction
import app.screen.destination.Destination
import app.settings.SettingsModel
import app.settings.SettingsViewState
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.post.PostMetadata
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import flagvalues.ValueType as FlagValueSource

// Several single-argument callbacks share this class; [caseId] selects the body that runs.
class SelfPagePreviewLambda(
    val target: Any?,
    val caseId: Int,
    val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val extra = this.extra
        val target = this.target
        when (caseId) {
            0 -> {
                val state = o as BusinessViewState
                val title = state.header.name
                // A header name becomes the preview title; a null name gives a null title.
                val localized = if (title != null) Text.Localized(title, null) else null
                val model = target as BusinessModel
                val eventData = model.eventData
                // Throws IllegalArgumentException when the state has no feed fragment data, so
                // this case must run only after that data is present.
                val feedFragmentData = requireNotNull(state.feedFragmentData)
                val metadata = extra as PostMetadata
                // The preview opens at the post position and id taken from the metadata, using the
                // current page's feed mode.
                model.navigateTo(
                    PreviewFeedConfig(
                        localized,
                        eventData,
                        feedFragmentData.feedMode,
                        metadata.position,
                        metadata.postId,
                        null,
                    )
                )
                return Unit
            }
            1 -> {
                (target as ViewHandlerHolder).handler.removeCallbacks(extra as DelayedAction)
                return Unit
            }
            2 -> {
                val tab = o as Destination
                // The captured flag is passed as selectTab's last argument.
                return (target as BottomNavBarModel).selectTab(tab, null, false, extra as Boolean)
            }
            else -> {
                val state = o as SettingsViewState
                val authState = target as AuthState
                val isLoggedIn = authState is AuthState.LoggedIn
                val model = extra as SettingsModel
                val newState: SettingsViewState
                if (isLoggedIn) {
                    val loggedIn = authState
                    val role = loggedIn.account.accountData.role
                    val canManage: Boolean
                    // Management is allowed only for approved or super admins, and then only when
                    // the feature flag is enabled. Every other role gets false without the flag
                    // being read.
                    if (role == AccountRole.APPROVED_ADMIN || role == AccountRole.SUPER_ADMIN) {
                        canManage = model.featureFlags.isEnabled(FlagValueSource.CURRENT_VALUE)
                    } else {
                        canManage = false
                    }
                    if (!canManage) {
                        // Admin data is cleared whenever management is not allowed, before the new
                        // state is built.
                        SettingsModel.clearAdminData(model, state)
                    }
                    val business = loggedIn.account.accountData.businessProfile
                    newState = state.copy(
                        isManager = canManage,
                        showManagement = canManage,
                        businessName = business?.displayName,
                    )
                } else if (authState is AuthState.LoggedOut) {
                    // A logged-out user is sent to login and has admin data cleared; the state
                    // then drops the manager flags and the business name.
                    model.handleAction(NavigationAction.LoginAction)
                    SettingsModel.clearAdminData(model, state)
                    newState = state.copy(isManager = false, showManagement = false, businessName = null)
                } else {
                    // The unknown auth state resets the same fields without navigating or clearing
                    // admin data; any other auth state throws.
                    if (authState != AuthState.Unknown) {
                        throw IllegalBranchException()
                    }
                    newState = state.copy(isManager = false, showManagement = false, businessName = null)
                }
                return newState
            }
        }
    }
}
