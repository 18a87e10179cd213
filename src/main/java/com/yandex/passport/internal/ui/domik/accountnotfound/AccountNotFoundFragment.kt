/*
 * Shows the screen for a login that matched no account and offers to register with that login
 * instead. The view model comes from the domik component and the layout from its design provider.
 * onViewCreated fills in the message and wires the next button to
 * AccountNotFoundViewModel.startRegistration. The track must be a RegTrack, because both the
 * message and the click handler cast it.
 */
package com.yandex.passport.internal.ui.domik.accountnotfound

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil

internal class AccountNotFoundFragment :
    BaseDomikFragment<AccountNotFoundViewModel, BaseTrack>() {

    /**
     * Returning false means the base onError never shows an inline message on this screen. Any
     * error that is not supported, not an action code and not fatal is stored in CommonViewModel,
     * and the screen pops back.
     */
    override fun shouldHandleError(errorCode: String): Boolean = false

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.ACCOUNT_NOT_FOUND

    override fun createViewModel(component: PassportProcessGlobalComponent): AccountNotFoundViewModel {
        return domikComponent.newAccountNotFoundViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.accountNotFoundLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val unsubscribeMailingCheckBox = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)
        // The status is fixed at NOT_SHOWED, so the checkbox is always made visible.
        val unsubscribeMailingStatus = UnsubscribeMailingStatus.NOT_SHOWED
        unsubscribeMailingCheckBox!!.setVisibility(if (unsubscribeMailingStatus == UnsubscribeMailingStatus.NOT_SHOWED) View.VISIBLE else View.GONE)

        nextButton!!.setOnClickListener {
            // Registration starts with the login that was not found, which is the phone number
            // the user typed, and with the mailing choice of the checkbox.
            val regTrack = (track as RegTrack).withUnsubscribeMailing(
                if (unsubscribeMailingCheckBox.isChecked) {
                    UnsubscribeMailingStatus.SHOWED_CHECKED
                } else {
                    UnsubscribeMailingStatus.SHOWED_UNCHECKED
                }
            )
            statefulReporter.reportNextPressed()
            // The track must carry a display login here, or the !! throws.
            viewModel.startRegistration(regTrack, regTrack.displayLogin()!!)
        }

        val notFoundTextView = view.findViewById<TextView>(R.id.text_message)
        val notFoundMessage = getString(
            R.string.passport_account_not_found,
            UiUtil.formatLoginForHtml((this.track as RegTrack).displayLogin())
        )
        // Html.fromHtml renders any markup in the formatted message as styled text instead of
        // showing it literally.
        notFoundTextView!!.setText(Html.fromHtml(notFoundMessage))
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
