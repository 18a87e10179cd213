/*
 * Registration step where the user enters a login and password for the RegTrack. It hides the
 * legal text once it has been accepted, and shows the unsubscribe-mailing checkbox only when the
 * track has not shown it yet. On submit it records the mailing choice, login and password in a new
 * track and starts registration. The skip menu item instead submits the track unchanged through a
 * separate interaction.
 */
package com.yandex.passport.internal.ui.domik.password_creation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.common.LoginInputFragment

internal class PasswordCreationFragment : LoginInputFragment<PasswordCreationViewModel, RegTrack>() {

    companion object {
        val TAG: String = PasswordCreationFragment::class.java.canonicalName
    }

    lateinit var checkBoxUnsubscribeMailing: CheckBox

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passport_username, menu)
        // Skip is only offered when lite accounts are allowed
        if (!track.properties.filter.includes(AccountType.LITE)) {
            menu.findItem(R.id.action_skip).isVisible = false
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_skip) {
            // Submits the current track as is, without a login or password, and consumes the menu
            // event.
            viewModel.skipInteraction.submitRegTrack(track)
            return true
        }
        // Other menu items are not handled here.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val legalText = view.findViewById<TextView>(R.id.text_legal)
        // The checkbox lookup is forced non-null here, and this lateinit field must be set before
        // submitCredentials reads it.
        checkBoxUnsubscribeMailing = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!

        val legalTextVisibility = if (track.isLegalAccepted) {
            View.GONE
        } else {
            View.VISIBLE
        }
        legalText!!.visibility = legalTextVisibility

        // Any status other than NOT_SHOWED hides the checkbox.
        val checkBoxVisibility = if (track.unsubscribeMailing == UnsubscribeMailingStatus.NOT_SHOWED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        checkBoxUnsubscribeMailing.visibility = checkBoxVisibility
    }

    override fun createViewModel(
        component: PassportProcessGlobalComponent
    ): PasswordCreationViewModel = domikComponent.newPasswordCreationViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_CREATION

    override fun submitCredentials(login: String, password: String) {
        // The choice comes from the checkbox's visibility, not from the track. For example, if the
        // track arrived with SHOWED_CHECKED, the checkbox was hidden in onViewCreated, so
        // NOT_SHOWED is sent.
        val unsubscribeMailingStatus = when {
            checkBoxUnsubscribeMailing.visibility != View.VISIBLE ->
                UnsubscribeMailingStatus.NOT_SHOWED
            checkBoxUnsubscribeMailing.isChecked ->
                UnsubscribeMailingStatus.SHOWED_CHECKED
            else -> UnsubscribeMailingStatus.SHOWED_UNCHECKED
        }
        // Each step returns a new track, so the fragment's own track is left unchanged.
        val regTrack = track
            .withUnsubscribeMailing(unsubscribeMailingStatus)
            .withLogin(login)
            .copy(password = password)

        viewModel.registrationInteraction.registerAccount(regTrack)
    }
}
