/*
 * Handles several UI events, with `kind` choosing the branch and `owner` supplying its context.
 * Three branches (1, 2 and 4) return a value: two return a new state and one returns a key/value
 * pair. Branch 3 returns null, and the rest trigger side effects on `owner` and return Unit. The
 * side effects cover launching a subscription change, switching the login activity's social
 * buttons, navigating to the subscriptions list, applying insets to the login layout and running a
 * plain callback.
 */
package app.business.ui

import android.os.Bundle
import app.profile.ui.ProfileModel
import app.profile.ui.ProfileState
import app.profile.ui.applyToolbarInsets
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.profile.loader.BusinessesLoadFilter
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig
import feedsearch.FeedParams
import feedsearch.FeedSearchAction
import feedsearch.FeedSearchState
import kotlinx.coroutines.launch
import postcreate.PostCreateState
import postcreate.PostCreateUserAction
import ui.SystemInsets
import viewbinding.ProfileLoginBinding

class UiEventHandlers(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = event as BusinessViewState
                // Nothing is launched while the state is refreshing, so taps during a refresh are
                // dropped.
                if (!state.isRefreshing) {
                    val businessModel = owner as BusinessModel
                    // The coroutine block receives both the model and the state captured at this
                    // moment.
                    businessModel.scope.launch(block = ChangeSubscriptionMessage(businessModel, state, null))
                }
                Unit
            }
            1 -> {
                val state = event as PostCreateState
                val text = (owner as PostCreateUserAction.TextChanged).text
                // Text made only of whitespace, such as "  ", hides the create-post control.
                state.copy(isCreatePostVisible = !text.isBlank())
            }
            2 -> {
                val state = event as FeedSearchState
                val viewType = (owner as FeedSearchAction.ViewType).viewType
                // Changing the view type also resets the initial content position and turns
                // collections mode off.
                state.copy(
                    feedParams = FeedParams(
                        feedType = viewType,
                        initialContentPosition = null,
                        isCollectionsMode = false
                    )
                )
            }
            3 -> {
                val autoRestart = event as Boolean?
                (owner as DomikActivity).commonViewModel.socialButtonsHidden.setValue(autoRestart)
                null
            }
            4 -> {
                val key = event as String
                val value = (owner as EventDataImpl).params[key]
                // The key is kept in the pair together with whatever value params holds for it.
                Pair(key, value)
            }
            5 -> {
                event as ProfileState
                val profileModel = owner as ProfileModel
                val eventData = profileModel.eventData
                profileModel.navigateTo(
                    SubscriptionsListConfig(BusinessesLoadFilter.CurrentUserSubscriptions, eventData)
                )
                Unit
            }
            6 -> {
                val insets = event as SystemInsets
                val binding = owner as ProfileLoginBinding
                applyToolbarInsets(binding.expandedToolbar, binding.collapsedToolbar, insets)
                val loginContent = binding.loginContent
                // Only the top padding is replaced by the inset, and the left, right and bottom
                // padding keep their values.
                loginContent.setPadding(
                    loginContent.paddingLeft,
                    insets.top,
                    loginContent.paddingRight,
                    loginContent.paddingBottom
                )
                Unit
            }
            else -> {
                event as Bundle
                (owner as () -> Any?).invoke()
                Unit
            }
        }
    }
}
