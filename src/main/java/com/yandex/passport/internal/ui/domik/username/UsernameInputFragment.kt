/*
 * Drives the registration screen where the user enters a first and last name. The view model comes
 * from the domik component, and the fragment reads it and the current track back through casting
 * getters. Entered names go into a track that is sent to the view model's login-suggestion
 * interaction. An optional skip menu action starts phonish authentication instead. When turbo-auth
 * parameters carry names, they prefill the fields; otherwise accessibility focus moves to the
 * message text.
 */
package com.yandex.passport.internal.ui.domik.username

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.statefulReporter
import com.yandex.passport.internal.ui.domik.common.DomikBaseFragment
import com.yandex.passport.legacy.UiUtil

internal class UsernameInputFragment : DomikBaseFragment() {
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newUsernameInputViewModel()
    }

    /**
     * Suggestions are requested for a track built by withName from the entered names, so the
     * routing that follows sees those names.
     */
    override fun onNamesEntered(firstName: String, lastName: String) {
        val newRegTrack: RegTrack = regTrack.withName(firstName, lastName)
        vm.suggestionsInteraction.suggestLoginsAsync(newRegTrack)
    }

    /**
     * Cast again on every access, so it depends on createViewModel having produced a
     * UsernameInputViewModel; any other type makes the cast throw ClassCastException.
     */
    private val vm: UsernameInputViewModel get() = viewModel as UsernameInputViewModel

    private val regTrack: RegTrack get() = track as RegTrack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned only after super.onCreate has run, from the process-global component rather
        // than from the view model.
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().statefulReporter
    }

    override fun getScreen() = AuthAnalyticsReporter.AnalyticsScreen.PERSONAL_INFO_ENTRY

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passport_username, menu)
        // The skip item stays visible only when both hold: the filter allows PHONISH and the
        // origin is REGISTRATION by identity. For example, REGISTRATION_ACCOUNT_NOT_FOUND hides it
        // even with PHONISH allowed.
        if (!regTrack.properties.filter.contains(AccountType.PHONISH) ||
            regTrack.regOrigin !== RegTrack.RegOrigin.REGISTRATION
        ) {
            menu.findItem(R.id.action_skip).isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_skip) {
            // The skip tap is consumed by starting phonish authentication with the current track,
            // and the view model's callback reports and completes it. Other items return false so
            // default handling continues.
            vm.phonishAuthInteraction.authenticate(regTrack)
            return true
        } else {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textMessageView = view.findViewById<TextView>(R.id.text_message)

        // Both registration origins pass fioVisible with the FIO text to setTextOrHide. Every
        // other origin unconditionally sets the auth variant of the text.
        when (regTrack.regOrigin) {
            RegTrack.RegOrigin.REGISTRATION, RegTrack.RegOrigin.REGISTRATION_ACCOUNT_NOT_FOUND ->
                UiUtil.setTextOrHide(textMessageView!!, regTrack.properties.uiProperties.fioVisible, R.string.passport_fio_text)
            else -> textMessageView!!.setText(R.string.passport_fio_auth_text)
        }
        // With turbo-auth parameters present, both name fields are filled and onNamesPrefilled is
        // called. Without them, the run block handles accessibility instead.
        regTrack.properties.turboAuthParams?.let {
            firstNameInput.setText(it.firstName)
            lastNameInput.setText(regTrack.properties.turboAuthParams?.lastName)
            onNamesPrefilled()
        } ?: run {
            // Focus is requested and the focus event is sent so that a screen reader starts on the
            // message when no names were prefilled.
            textMessageView?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            textMessageView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    companion object {
        const val UNSET = 0
    }
}
