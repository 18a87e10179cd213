package com.yandex.passport.internal.ui.domik.litereg.phone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment
import com.yandex.passport.internal.ui.domik.litereg.LiteRegMenuHelper
import com.yandex.passport.legacy.UiUtil

/**
 * Fragment requires phone number,
 * sends it to backend and receives code.
 */
internal class LiteRegPhoneFragment : BasePhoneNumberFragment<LiteRegPhoneNumberViewModel, LiteTrack>() {
    /**
     * The menu helper's skip action submits the track unchanged, so registration continues without
     * a phone number; the skip check dereferences liteDataNecessity with !!, so the track must carry
     * it whenever the menu is used.
     */
    private val liteRegMenuHelper =
        LiteRegMenuHelper(skip = { viewModel.registerLiteInteraction.submitLiteTrack(track) },
            // Skipping is allowed unless the phone is required
            isSkipAllowed = { track.liteDataNecessity!!.phone != DataNecessity.REQUIRED },
            reportSkip = {
                statefulReporter.reportSkip(AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_PHONE)
            }
        )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        liteRegMenuHelper.inflateMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean =
        liteRegMenuHelper.handleMenuItem(menuItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val track = this.track
        val messageText = track.properties.socialRegistrationProperties.message
        // Falls back to the default message resource when the social registration properties give
        // no message.
        UiUtil.setTextOrDefault(
            messageTextView!!,
            messageText, R.string.passport_social_reg_default_message
        )
    }

    override fun createViewModel(component: PassportProcessGlobalComponent) =
        domikComponent.newLiteRegPhoneNumberViewModel()

    override fun getStatefulType() = AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_PHONE

    /**
     * Every error code is shown on this screen, with none filtered out.
     */
    override fun shouldHandleError(errorCode: String): Boolean {
        return true
    }

    /**
     * The typed text is copied into a new track as entered, with no trimming or validation here;
     * the stored track stays unchanged until the view model routes onward.
     */
    override fun sendPhoneNumber() {
        val phone = phoneInput.text.toString()
        viewModel.requestSms(
            track.copy(phoneNumber = phone)
        )
    }

    override fun isLiteRegistration() = true

    companion object {
        /**
         * The canonical name is used as the fragment tag, and the !! throws only for classes
         * without one.
         */
        val TAG: String = LiteRegPhoneFragment::class.java.canonicalName!!
    }
}
