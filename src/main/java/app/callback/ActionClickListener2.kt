/*
 * Routes one View click to one of nine behaviours, picked by the integer action fixed at
 * construction. Each behaviour casts the untyped target to the type that action expects and calls
 * into it. Whoever builds the listener must pair action and target correctly: a wrong pairing only
 * shows up as a ClassCastException on the first click, not at construction. Any action outside 0
 * to 8, negative values included, falls to the else branch and treats the target as an
 * ErrorBinding. Nothing is kept between clicks, so each click reads the target's current fields.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.crop.CropPanel
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostView
import com.yandex.rhythm.collections.post.product.create.ViewAction
import app.navigation2.NavigationAction
import app.screen.destination.Destination
import androidx.collection.ArrayMap
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.imageviewer.VideoPlayerBrick
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.autologin.AutoLoginRetryActivity
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.common.DomikBaseFragment
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerRequestResult
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierLayout
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestFragment
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import feed.ui.FeedEmptyItem
import kotlinx.coroutines.launch
import ui.errorbinding.ErrorBinding

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ActionClickListener2(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * The clicked view is ignored; all the inputs come from action and target.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as EditorBrick).sendResult(true)
            1 -> (target as CropPanel).events.setValue(CropPanel.Event.EMPTY_SPACE_TOUCHED)
            2 -> {
                val player =
                    (target as VideoPlayerBrick).views() as VideoPlayerBrick.ViewHolder
                // The player is read with !!, so a player view with no attached player throws here
                // before either event is sent.
                val exoPlayer = player.playerView.player!!
                // 3 is the player's "ready" playback state
                if (exoPlayer.playWhenReady && exoPlayer.playbackState == 3) {
                    // Only a player that is both set to play and ready gets a pause request; every
                    // other case, such as paused, buffering or ended, gets a play request.
                    target.events.setValue(VideoPlayerBrick.Event.EVENT_TAPPED_PAUSE)
                } else {
                    target.events.setValue(VideoPlayerBrick.Event.EVENT_TAPPED_PLAY)
                }
            }
            3 -> {
                val activity: AutoLoginRetryActivity = target as AutoLoginRetryActivity
                val eventReporter = activity.eventReporter
                val params = ArrayMap<String, String>()
                // The retry click is reported before the branch, so it is counted whether a retry
                // or a fresh login follows; the params map is sent empty.
                eventReporter.reportEvent(AnalyticsEvents.AuthEvent.AutologinEvent.retryClick, params)
                if (activity.isRetryAvailable) {
                    val viewModel = activity.viewModel
                    // Progress is shown before the coroutine starts, so the UI changes at once;
                    // viewModelScope cancels the retry if the view model is cleared.
                    viewModel.showProgress.setValue(true)
                    viewModel.viewModelScope.launch { viewModel.retryAutoLogin() }
                } else {
                    // When no retry is available, a new login flow is started through the global
                    // router, keeping the activity's account filter and theme and tagging the
                    // analytics source.
                    val builder = LoginProperties.Builder()
                    builder.setFilter(activity.properties.filter)
                    builder.setTheme(activity.passportTheme)
                    builder.analyticsSource = "passport/autologin"
                    // The result of the router activity comes back under request code 1.
                    activity.startActivityForResult(
                        GlobalRouterActivity.Companion
                            .createIntent(activity,
                                builder.build(),
                                true, null,
                                null),
                        1)
                    // The retry container is hidden because the router now drives the login.
                    activity.retryContainer.setVisibility(View.GONE)
                }
            }
            4 -> {
                val fragment: DomikBaseFragment = target as DomikBaseFragment
                // Focus in the first-name field moves on to the last-name field instead of
                // submitting; from anywhere else the click submits.
                if (fragment.firstNameInput.isFocused) {
                    fragment.lastNameInput
                        .requestFocus()
                } else {
                    fragment.onSubmitClick()
                }
            }
            5 -> {
                val fragment: IdentifierFragment =
                    target as IdentifierFragment
                // Next is reported before validation, so blank submissions are counted too.
                fragment.statefulReporter.reportNextPressed()
                val uiProperties: IdentifierLayout =
                    fragment.ui
                val login = uiProperties.editLogin.text.toString()
                // isBlank treats whitespace-only input like empty input: "  " raises login.empty
                // and no auth starts.
                if (login.isBlank()) {
                    fragment.onEventError(EventError("login.empty"))
                } else {
                    val scenario2faInfo: CredentialManagerRequestResult? =
                        fragment.smartlockResult
                    // The stored credential-manager result is reused only when its login equals
                    // the typed text; TextUtils.equals also accepts null on either side.
                    if (scenario2faInfo != null && TextUtils.equals(login,
                            scenario2faInfo.login)) {
                        var newTrack = fragment.track
                        // The analytics source, magic link and validation delays are copied into
                        // the track only when a magic link exists; otherwise only the login on the
                        // existing track is replaced.
                        if (fragment.smartlockResult!!.magicLink != null) {
                            newTrack = newTrack.withAnalyticsFrom(AnalyticsFromValue.CREDENTIAL_MANAGER)
                            newTrack = newTrack.withMagicLink(fragment.smartlockResult!!.magicLink)
                            newTrack = newTrack.copy(validationDelaysMillis = fragment
                                .smartlockResult!!
                                .validationDelaysMillis)
                        }
                        fragment.viewModel
                            .startAuth(newTrack.withLogin(fragment
                                .smartlockResult!!
                                .login))
                    } else {
                        // A login that does not match the stored one starts from a new track built
                        // from the current properties and marked as not suggested, so no stored
                        // credential data carries over.
                        fragment.viewModel
                            .startAuth(AuthTrack.AuthTrackFactory
                                .create(fragment.track.properties, null)
                                .copy(login = login, isLoginSuggested = false))
                    }
                }
            }
            6 -> {
                val fragment: AccountSuggestFragment =
                    target as AccountSuggestFragment
                fragment.onNotMyAccountClick()
            }
            7 -> {
                val feedEmptyItem: FeedEmptyItem =
                    target as FeedEmptyItem
                // The navigator is asked to switch to the home tab.
                feedEmptyItem.navigator.addCallback(NavigationAction.NavigateTabAction(Destination.HomeDestination))
            }
            8 -> {
                (target as CreatingProductPostView).dispatchAction(ViewAction.CloseButtonClick)
            }
            else -> (target as ErrorBinding).onRetryClick.invoke()
        }
    }

}
