/*
 * Shows a legal screen for phone-number registration with an unsubscribe-mailing checkbox, using a
 * layout chosen by the domik design provider. When the next button is tapped, the current
 * registration track is copied with the checkbox state recorded and handed to the view model's
 * interaction. The view model comes from the domik component, and the screen reports itself to
 * analytics as NEOPHONISH_LEGAL.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment

internal class NeoPhonishLegalFragment : BaseDomikFragment<NeoPhonishLegalViewModel, RegTrack>() {

    companion object {
        @JvmField
        val TAG: String = NeoPhonishLegalFragment::class.java.canonicalName!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(domikComponent.domikDesignProvider.layoutNeoPhonishLegal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without this checkbox id fail here at view creation, not later on
        // click.
        val checkBoxUnsubscribeMailing: CheckBox = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!
        // The unsubscribe checkbox is always shown on this screen
        checkBoxUnsubscribeMailing.visibility = View.VISIBLE
        // nextButton comes from the base fragment and is nullable; the !! assumes the inflated
        // layout supplies one.
        nextButton!!.setOnClickListener {
            // The checkbox is read inside the click listener, so the state at tap time is what
            // gets recorded, not the state at view creation.
            viewModel.interaction.submitRegTrack(
                track.withUnsubscribeMailing(
                    if (checkBoxUnsubscribeMailing.isChecked) UnsubscribeMailingStatus.SHOWED_CHECKED
                    else UnsubscribeMailingStatus.SHOWED_UNCHECKED
                )
            )
        }
        // Called after the listener is attached, once the view is fully set up.
        BaseFragment.scheduleViewUpdate(view)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        domikComponent.newNeoPhonishLegalViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.NEOPHONISH_LEGAL

    /**
     * Returns false for every error code, whatever its value.
     */
    override fun shouldHandleError(errorCode: String): Boolean = false
}
