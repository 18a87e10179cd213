package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

/**
 * Base of the phone-number screens (registration, lite and social registration, binding a
 * phone): one field for the number, whose text is checked by [isValidInput] and sent by
 * [sendPhoneNumber] when the user presses next.
 */
internal abstract class BasePhoneNumberFragment<V : BaseDomikViewModel, T : BaseTrack> : BaseDomikFragment<V, T>() {

    lateinit var phoneInput: EditText

    /** True once the field was filled from the track rather than typed. */
    @JvmField
    var phoneSetFromTrack = false

    /** Whether the typed text may be sent; the server makes the full check, so any text may by default. */
    open fun isValidInput(text: String): Boolean = true

    /** Sends the number in [phoneInput] on. */
    abstract fun sendPhoneNumber()

    /** Whether next stays disabled while the field is empty. */
    open fun isPhoneRequired(): Boolean = false

    /** Whether this screen is a step of lite registration. */
    open fun isLiteRegistration(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(domikComponent.domikDesignProvider.phoneNumberLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneInput = view.findViewById<EditText>(R.id.edit_phone_number)!!
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                hideError()
                updateNextButton()
            }
        })
        nextButton?.setOnClickListener {
            statefulReporter.reportNextPressed()
            sendPhoneNumber()
        }
        updateNextButton()
    }

    fun updateNextButton() {
        val text = phoneInput.text.toString()
        nextButton?.isEnabled = isValidInput(text) && (text.isNotEmpty() || !isPhoneRequired())
    }

    /** Number errors (empty, invalid, unsupported) are shown on this screen. */
    override fun shouldHandleError(errorCode: String): Boolean = true
}
