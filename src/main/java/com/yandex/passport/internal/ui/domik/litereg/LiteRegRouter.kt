/*
 * Decides which lite registration screen comes next and posts it as a DialogAction on the shared
 * CommonViewModel's fragment event. routeRegistration checks the track's missing data in a fixed
 * order (phone, username, password) and submits the track through the given interaction once
 * nothing is left to ask. The SMS step and the final hand-off to DomikRouter are separate entry
 * points.
 */
package com.yandex.passport.internal.ui.domik.litereg

import com.yandex.passport.internal.interaction.LiteTrackInteraction
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneFragment
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsFragment
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameFragment
import com.yandex.passport.internal.ui.domik.litereg.choosepassword.LiteRegPasswordFragment

internal class LiteRegRouter(
    private val commonViewModel: CommonViewModel,
    private val domikRouter: DomikRouter,
) {
    fun routeRegistration(track: LiteTrack, registerLiteInteraction: LiteTrackInteraction) {
        // liteDataNecessity must be set before routing; a null value throws here.
        val necessity = track.liteDataNecessity!!

        // An optional phone is never asked for; the phone screen appears only when the phone is
        // required and still absent.
        val phoneRegRequired = (necessity.phone == DataNecessity.REQUIRED)
                && track.phoneNumber == null

        // Unlike the phone, username and password screens are shown when optional too, as long as
        // the value is still null. For example, phone OPTIONAL and username REQUIRED with no
        // username yet skips the phone and opens the username screen.
        val usernameRequired =
            (necessity.username == DataNecessity.REQUIRED
                    || necessity.username == DataNecessity.OPTIONAL) && track.username == null

        val passwordRequired =
            (necessity.password == DataNecessity.REQUIRED
                    || necessity.password == DataNecessity.OPTIONAL) && track.password == null

        if (phoneRegRequired) {
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    { BaseDomikFragment.baseNewInstance(track) { LiteRegPhoneFragment() } },
                    LiteRegPhoneFragment.TAG,
                    true
                )
            )
        } else if (usernameRequired) {
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    { BaseDomikFragment.baseNewInstance(track) { LiteRegUsernameFragment() } },
                    LiteRegUsernameFragment.TAG,
                    true
                )
            )
        } else if (passwordRequired) {
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    { BaseDomikFragment.baseNewInstance(track) { LiteRegPasswordFragment() } },
                    LiteRegPasswordFragment.SCREEN_NAME,
                    true
                )
            )
        } else {
            // Reached when every field is either already on the track or not needed.
            registerLiteInteraction.submitLiteTrack(track)
        }
    }

    /** The SMS code step for the phone the code was just sent to. */
    fun showSmsRegistration(track: LiteTrack, result: PhoneConfirmationResult) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                {
                    BaseDomikFragment.baseNewInstance(track) { LiteRegSmsFragment() }.apply {
                        // The confirmation result rides in the fragment arguments created by
                        // baseNewInstance; requireArguments throws if that bundle is absent.
                        requireArguments().putParcelable("phone_confirmation_result", result)
                    }
                },
                LiteRegSmsFragment.TAG,
                true
            )
        )
    }

    fun finishRegistration(track: LiteTrack, domikResult: DomikResult) {
        domikRouter.finishLiteAuth(track, domikResult, true)
    }
}
