/*
 * Collects the first and last name for lite registration. onNamesEntered validates both names,
 * then routes a copy of the track with the names added through LiteRegRouter and the view model's
 * registerLiteInteraction. The menu goes through LiteRegMenuHelper, and skipping is allowed unless
 * the username is REQUIRED. If the track's properties carry turboAuthParams, the name fields are
 * prefilled; otherwise accessibility focus moves to the root view.
 */
package com.yandex.passport.internal.ui.domik.litereg.username

import com.yandex.passport.internal.analytics.ScreenResult
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.common.DomikBaseFragment
import com.yandex.passport.internal.ui.domik.litereg.LiteRegMenuHelper

internal class LiteRegUsernameFragment : DomikBaseFragment() {

    /**
     * The first name is checked before the last name, so only one error shows at a time. For
     * example, ("", "") gives first_name.empty, ("a", "") gives last_name.empty, and ("a", "b")
     * reports usernameInput and routes.
     */
    override fun onNamesEntered(firstName: String, lastName: String) {
        viewModel<LiteRegUsernameViewModel>().apply {
            // The cast throws ClassCastException if the current track is not a LiteTrack.
            val liteTrack = currentTrack as LiteTrack
            if (firstName.isEmpty()) {
                errors.value = EventError("first_name.empty")
            } else if (lastName.isEmpty()) {
                errors.value = EventError("last_name.empty")
            } else {
                statefulReporter.reportScreenSuccess(ScreenResult.usernameInput)
                // The names go only into the copy passed to the router; currentTrack is not
                // changed here.
                liteRegRouter.routeRegistration(
                    liteTrack.copy(firstName = firstName, lastName = lastName),
                    registerLiteInteraction
                )
            }
        }
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_USERNAME

    /**
     * Same three-callback setup as the SMS step, tied to the username requirement. The casts and
     * !! throw if the track is not a LiteTrack or has no liteDataNecessity.
     */
    private val liteRegDelegate = LiteRegMenuHelper(
        { viewModel<LiteRegUsernameViewModel>().registerLiteInteraction.submitLiteTrack(currentTrack as LiteTrack) },
        // The step may be skipped unless the name is required
        { (currentTrack as LiteTrack).liteDataNecessity!!.username != DataNecessity.REQUIRED },
        { statefulReporter.reportSkip(AuthAnalyticsReporter.AnalyticsScreen.LITE_REG_USERNAME) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created in onCreate (by the base) so it exists before the menu and
        // view callbacks use it.
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        liteRegDelegate.inflateMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) = liteRegDelegate.handleMenuItem(menuItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With turboAuthParams present, both fields are filled and onNamesPrefilled is called. The
        // following !! depend on this null check, since the property is read again each time.
        if ((currentTrack as LiteTrack).properties.turboAuthParams != null) {
            firstNameInput.setText((currentTrack as LiteTrack).properties.turboAuthParams!!.firstName)
            lastNameInput.setText((currentTrack as LiteTrack).properties.turboAuthParams!!.lastName)
            onNamesPrefilled()
        } else {
            // Without prefilled names, accessibility focus is moved to the root view and
            // announced, so a screen reader starts on this screen.
            view.let {
                it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }
    }

    /**
     * The fragment uses this object as LiteRegUsernameViewModel, so the factory must return that
     * type.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newLiteRegUsernameInputViewModel()

    companion object {
        val TAG = LiteRegUsernameFragment::class.java.canonicalName!!
    }

}
