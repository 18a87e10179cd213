/*
 * Handles the registration step where the user picks a password, reusing the base password screen.
 * The legal text and the mailing opt-out checkbox are shown or hidden according to the
 * registration track. On submit it builds an updated track that carries the password and the
 * mailing choice, and passes it to the view model's registration interaction.
 */
package com.yandex.passport.internal.ui.domik.choosepassword

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

internal class ChoosePasswordFragment : BasePasswordFragment<BaseDomikViewModel, RegTrack>() {

    lateinit var checkBoxUnsubscribeMailing: CheckBox

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text_legal = view.findViewById<TextView>(R.id.text_legal)
        checkBoxUnsubscribeMailing = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!

        text_legal!!.visibility = if (track.isLegalAccepted) View.GONE else View.VISIBLE
        // The mailing checkbox is offered only while its status has not been shown yet
        checkBoxUnsubscribeMailing.visibility =
            if (track.unsubscribeMailing == UnsubscribeMailingStatus.NOT_SHOWED) View.VISIBLE else View.GONE
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.CHOOSE_PASSWORD

    /**
     * The component argument is not used; the view model comes from domikComponent, and
     * onPasswordReady relies on it being a ChoosePasswordViewModel.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newChoosePasswordViewModel()
    }

    override fun onPasswordReady(password: String) {
        // A hidden checkbox means the choice was never offered, so the status stays NOT_SHOWED.
        // Otherwise the checked state picks SHOWED_CHECKED or SHOWED_UNCHECKED.
        val unsubscribeMailingStatus = when {
            checkBoxUnsubscribeMailing.visibility != View.VISIBLE -> UnsubscribeMailingStatus.NOT_SHOWED
            checkBoxUnsubscribeMailing.isChecked -> UnsubscribeMailingStatus.SHOWED_CHECKED
            else -> UnsubscribeMailingStatus.SHOWED_UNCHECKED
        }
        // Shadows the track property; the mailing status is applied first, and the copy then sets
        // the password.
        val track = this.track.withUnsubscribeMailing(unsubscribeMailingStatus).copy(password = password)
        (viewModel as ChoosePasswordViewModel).passwordInteraction.registerAccount(track)
    }

    companion object {
        @JvmField
        val TAG: String = ChoosePasswordFragment::class.java.canonicalName!!
    }
}
