/*
 * Starts registration from the phone-number step: the base screen's sendPhoneNumber hook reads the
 * typed number and the unsubscribe-mailing checkbox and passes both, with the registration track,
 * to the view model's startRegistration. The checkbox is only looked up in onViewCreated, so the
 * view must exist before a number is sent. The factory lets the base fragment build new instances.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment
import java.util.concurrent.Callable
import com.yandex.passport.internal.ui.domik.phone_number.startRegistration

/**
 * Phone-number step of registration: the number starts the registration, which sends the SMS.
 */
internal class PhoneNumberFragment : BasePhoneNumberFragment<PhoneNumberViewModel, RegTrack>() {

    /** The offer to unsubscribe from the mailings; the registration records its state. */
    lateinit var unsubscribeMailingCheckBox: CheckBox

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` throws if the layout has no such checkbox. Until this line runs, reading the
        // lateinit field throws.
        unsubscribeMailingCheckBox = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!
    }

    /**
     * The view model comes from the domik component, not from the component passed in.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newPhoneNumberViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.PHONE_ENTRY

    override fun isPhoneRequired(): Boolean = true

    override fun sendPhoneNumber() {
        // The offer counts as shown either way: a checked box gives SHOWED_CHECKED, and an
        // unchecked one gives SHOWED_UNCHECKED.
        val unsubscribeMailing = if (unsubscribeMailingCheckBox.isChecked) {
            UnsubscribeMailingStatus.SHOWED_CHECKED
        } else {
            UnsubscribeMailingStatus.SHOWED_UNCHECKED
        }
        // The number goes as the raw text of the input. The mailing status rides on the track
        // handed to the registration.
        viewModel.startRegistration(track.withUnsubscribeMailing(unsubscribeMailing), phoneInput.text.toString())
    }
}

/** Makes the registration phone-number screen, for [com.yandex.passport.internal.ui.domik.base.BaseDomikFragment.newInstance]. */
internal class PhoneNumberFactory : Callable<PhoneNumberFragment> {
    /**
     * Each call returns a new fragment.
     */
    override fun call(): PhoneNumberFragment = PhoneNumberFragment()
}
