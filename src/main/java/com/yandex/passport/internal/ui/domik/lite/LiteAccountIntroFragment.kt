/*
 * Shows the intro screen of a lite account: the login of the lite track goes into the intro text,
 * a checkbox offers to unsubscribe from mailing, and the next button starts the lite flow. On a
 * click, send turns the checkbox state into a mailing status, copies it into the track and passes
 * that track to the registration interaction of the view model. The layout comes from the design
 * provider of the domik component, and errors on this screen are handled by the fragment itself.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil

/**
 * Вводный экран лайт-аккаунта
 */
internal class LiteAccountIntroFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newSendMagicLinkVewModel()
    }

    override fun getScreen(): AnalyticsScreen {
        return AnalyticsScreen.LITE_ACCOUNT_INTRO
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.liteIntroLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textMessage: TextView = view.findViewById<TextView>(R.id.text_message)!!
        // The login is escaped for HTML first, because the resource string with the login in it is
        // then parsed by Html.fromHtml.
        val message = UiUtil.formatLoginForHtml((track as LiteTrack).login)
        textMessage.text = Html.fromHtml(getString(R.string.passport_lite_intro_text, message))

        val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!
        checkBox.visibility = when (UnsubscribeMailingStatus.NOT_SHOWED) {
            UnsubscribeMailingStatus.NOT_SHOWED -> View.VISIBLE
            else -> View.GONE
        }

        // The checkbox is passed in and not read here, so send sees its state at click time and
        // not at setup.
        nextButton!!.setOnClickListener { send(track, checkBox) }
    }

    /** Sends the magic link for the lite track, with the mailing choice the checkbox holds. */
    private fun send(track: BaseTrack, checkBox: CheckBox) {
        // Checked maps to SHOWED_CHECKED and unchecked to SHOWED_UNCHECKED, so the track records
        // that the choice was shown in both cases.
        val unsubscribeMailing = if (checkBox.isChecked) {
            UnsubscribeMailingStatus.SHOWED_CHECKED
        } else {
            UnsubscribeMailingStatus.SHOWED_UNCHECKED
        }
        (viewModel as LiteDomikViewModel2).registrationInteraction
            .startLite((track as LiteTrack).withUnsubscribeMailing(unsubscribeMailing))
    }

    /** Errors of sending the link are shown on this screen. */
    override fun shouldHandleError(errorCode: String): Boolean = true

    companion object {
        /**
         * canonicalName is nullable in Java; the `!!` throws if it is null, and it is not null for
         * this named top-level class.
         */
        @JvmField
        val TAG: String = LiteAccountIntroFragment::class.java.canonicalName!!
    }
}
