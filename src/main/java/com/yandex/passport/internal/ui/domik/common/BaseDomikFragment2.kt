package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.ui.util.SmsResendButtonController
import com.yandex.passport.internal.widget.ConfirmationCodeInput

/**
 * Base of the SMS-code screens: a code field whose length follows the server, a resend button
 * with its timer, and submission of the code to the view model once it is complete.
 */
internal abstract class BaseDomikFragment2<V, T : BaseTrack> : BaseDomikFragment<V, T>()
    where V : BaseDomikViewModel, V : BaseDomikFragment2.Callbacks {

    /** What the SMS-code screens ask of their view model. */
    interface Callbacks {
        val phoneConfirmationResult: SingleLiveEvent<PhoneConfirmationResult>
        fun verifySms(track: Any?, code: String)
        fun resendSms(track: BaseTrack?)
    }

    @JvmField
    var codeInput: ConfirmationCodeInput? = null

    lateinit var resendController: SmsResendButtonController

    val currentTrack: T
        get() = track

    val authReporter: AuthAnalyticsReporter
        get() = statefulReporter

    @Suppress("UNCHECKED_CAST")
    fun <X> viewModel(): X = viewModel as X

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(domikComponent.domikDesignProvider.smsCodeLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        val input = view.findViewById<ConfirmationCodeInput>(R.id.input_code)
        codeInput = input
        input.addCodeEnteredListener(CodeInputListener(this))
        // A result kept in the arguments (from the request that opened this screen or a resend)
        // sets the code length and the resend timer again after recreation.
        val result = requireArguments().getParcelable<PhoneConfirmationResult>(KEY_PHONE_CONFIRMATION_RESULT)
        resendController = SmsResendButtonController(view.findViewById<Button>(R.id.button_resend)) {
            viewModel.resendSms(currentTrack)
        }
        if (result != null) {
            resendController.timestamp = result.timeout
            input.setCodeLength(result.codeLength)
        }
        resendController.refreshText()
        nextButton?.setOnClickListener { submitCode() }
        val listener = PhoneConfirmationListener(this)
        viewModel.phoneConfirmationResult.observe(viewLifecycleOwner) { listener.onResult(it) }
    }

    /** Hook for screens that set up views of their own before the view model exists. */
    open fun initViews() = Unit

    /** Sends the typed code for verification. */
    fun submitCode() {
        val code = codeInput?.code ?: return
        viewModel.verifySms(currentTrack, code)
    }

    open fun setLoading(isLoading: Boolean) {
        super.showProgress(isLoading)
    }

    override fun showProgress(isProgress: Boolean) = setLoading(isProgress)

    open fun onError(event: EventError) {
        super.onEventError(event)
    }

    override fun onEventError(eventError: EventError) = onError(eventError)

    /** Errors of these screens (a wrong or expired code) are shown beside the code field. */
    override fun shouldHandleError(errorCode: String): Boolean = true

    open fun getStatefulType(): AuthAnalyticsReporter.AnalyticsScreen = AuthAnalyticsReporter.AnalyticsScreen.NONE

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen = getStatefulType()

    companion object {
        const val KEY_PHONE_CONFIRMATION_RESULT = "phone_confirmation_result"
    }
}
