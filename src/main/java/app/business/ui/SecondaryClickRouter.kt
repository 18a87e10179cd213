/*
 * Routes a second kind of click to one of twelve handlers chosen by actionId, casting target to
 * the type each handler needs. Ids 0 to 10 have their own branches; any other id treats target as
 * the profile screen and sends a share event. As in ClickRouter, a mismatched target only fails
 * with ClassCastException when clicked. Several branches mirror ClickRouter ones, such as decline
 * instead of accept, submit instead of clear, and a LOGIN_RESTORE registration instead of
 * REGISTRATION.
 */
package app.business.ui

import android.view.View
import com.yandex.attachments.common.ui.ViewerBrick
import com.yandex.attachments.common.ui.crop.CropController
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.ui.authsdk.AuthSdkBottomSheetFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel
import com.yandex.passport.internal.ui.base.DialogAction as ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.totp.TotpFragment
import com.yandex.rhythm.core.view.SearchTextInputView
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import business.profile2.ProfileEvent
import business.profile2.BusinessProfileScreen as ProfileScreenView
import app.crop.TextStickerBrick
import kotlin.jvm.functions.Function0 as PostProductInsertAdapter

/**
 * Second click listener shared by several screens: [actionId] selects the
 * handler, [target] is the object the handler works on.
 */
class SecondaryClickRouter(
    val actionId: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // This dispatches the same IntroClick as ClickRouter action 0.
            0 -> {
                (target as BusinessScreenView).dispatchAction(
                    SelfPageUiEvent.IntroClick
                )
            }
            1 -> {
                val p = target as ViewerBrick
                val holder = p.holder<ViewerBrick.ViewerHolder>()
                // The new value negates the current checked state, so each click flips the
                // checkbox; for example, checked becomes unchecked.
                val checked = !p.holder<ViewerBrick.ViewerHolder>().selectCheckBox.isChecked
                holder.selectCheckBox.isChecked = checked
            }
            2 -> (target as SearchTextInputView).listener?.onSubmit()
            3 -> {
                val p = target as CropController
                // GONE also removes the crop view from layout, not only from sight.
                p.view().visibility = View.GONE
            }
            4 -> {
                val p = target as TextStickerBrick
                p.inputMethodManager.hideSoftInputFromWindow(p.rootView.windowToken, 0)
                p.commitText()
            }
            5 -> {
                val p = target as PostProductInsertAdapter<*>
                // The target is run as a no-argument function, and any value it returns is
                // dropped.
                p.invoke()
            }
            6 -> {
                val p = target as AuthSdkFragment
                // Declines through the view model, where ClickRouter actions 6 and 7 accept for
                // the same two fragment types.
                p.viewModel.decline()
            }
            7 -> {
                val p = target as AuthSdkBottomSheetFragment
                p.viewModel.decline()
            }
            8 -> {
                val p = target as IdentifierFragment
                p.statefulReporter.reportEvent(
                    AuthAnalyticsReporter.AnalyticsScreen.IDENTIFIER,
                    AuthAnalyticsReporter.AnalyticsEvent.FORGOT_LOGIN
                )
                // The FORGOT_LOGIN event is reported before routing to registration; the reporter
                // has no separate registration-source report.
                val router = p.getDomikRouter()
                val track = p.currentTrack
                // Built the same way as in ClickRouter action 9, except that the origin is
                // LOGIN_RESTORE.
                router.showPhoneNumberScreen(
                    RegTrack(
                        track.properties,
                        track.trackId,
                        track.login,
                        track.password,
                        track.phoneNumber,
                        null,
                        null,
                        null,
                        null,
                        RegTrack.RegOrigin.LOGIN_RESTORE,
                        track.masterAccount,
                        track.authSource,
                        null,
                        track.language,
                        false,
                        track.unsubscribeMailing,
                    ),
                    true
                )
            }
            9 -> {
                val p = target as PhoneNumberFragment
                val reporter = p.statefulReporter
                // The magic-link press is logged against whatever screen the reporter currently
                // holds, with no extra parameters.
                reporter.sendEvent(
                    reporter.currentScreen,
                    AuthAnalyticsReporter.AnalyticsEvent.REGISTRATION_MAGIC_LINK_PRESSED,
                    emptyMap(),
                )
                val viewModel = p.viewModel
                val currentTrack = p.currentTrack
                val checkBox = p.unsubscribeMailingCheckBox
                // The mailing choice comes from the checkbox. Visible and checked gives
                // SHOWED_CHECKED, and visible and unchecked gives SHOWED_UNCHECKED. INVISIBLE or
                // GONE gives NOT_SHOWED, whatever the checked state.
                val track = currentTrack.withUnsubscribeMailing(
                    when (checkBox.visibility) {
                        View.VISIBLE -> {
                            if (checkBox.isChecked) UnsubscribeMailingStatus.SHOWED_CHECKED
                            else UnsubscribeMailingStatus.SHOWED_UNCHECKED
                        }
                        else -> UnsubscribeMailingStatus.NOT_SHOWED
                    }
                )
                // Screen success is reported before the navigation event is posted.
                reporter.reportScreenSuccess(ScreenResult.liteRegistration)
                // The new AuthTrack is built from the properties alone, so login and the other
                // fields of the current track are not carried over. Only the mailing status
                // computed above is kept.
                val authTrack = AuthTrack.AuthTrackFactory.create(track.properties, null)
                    .copy(authSource = 2)
                    .withUnsubscribeMailing(track.unsubscribeMailing)
                // postValue hands the event to the main thread asynchronously. The fragment is
                // only created when the factory lambda runs, and it is registered under the
                // LiteRegistrationFragment tag.
                viewModel.regRouter.commonViewModel.showFragmentEvent.postValue(
                    ShowFragmentInfo(
                        { BaseDomikFragment.baseNewInstance(authTrack) { LiteRegistrationFragment() } },
                        LiteRegistrationFragment.TAG,
                        true
                    )
                )
            }
            10 -> {
                val p = target as TotpFragment
                p.submitCode()
            }
            else -> {
                // Any actionId outside 0 to 10 falls through to the share event.
                val p = target as ProfileScreenView
                p.handleEvent(ProfileEvent.ShareClick)
            }
        }
    }
}
