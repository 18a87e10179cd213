package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.yandex.passport.R
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(domikComponent.domikDesignProvider.smsCodeLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<ConfirmationCodeInput>(R.id.input_code)!!
        codeInput = input
        input.addCodeEnteredListener(CodeInputListener(this))
        // A result kept in the arguments (from the request that opened this screen or a resend)
        // sets the code length and the resend timer again after recreation.
        val result = requireArguments().getParcelable<PhoneConfirmationResult>(KEY_PHONE_CONFIRMATION_RESULT)
            as? PhoneConfirmationResult.PhoneConfirmationCodeInfo
        resendController = SmsResendButtonController(view.findViewById<Button>(R.id.button_resend)!!) {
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

    /** Sends the typed code for verification. */
    fun submitCode() {
        val code = codeInput?.code ?: return
        viewModel.verifySms(currentTrack, code)
    }

    open fun setLoading(isLoading: Boolean) {
        super.showProgress(isLoading)
    }

    override fun showProgress(isProgress: Boolean) = setLoading(isProgress)

    /** Errors of these screens (a wrong or expired code) are shown beside the code field. */
    override fun shouldHandleError(errorCode: String): Boolean = true

    companion object {
        const val KEY_PHONE_CONFIRMATION_RESULT = "phone_confirmation_result"
    }
}
