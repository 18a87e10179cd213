package com.yandex.passport.internal.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Field for a confirmation code of a fixed length (the length the server gave for the SMS). Each
 * change tells the listeners whether the code now has exactly [codeLength] characters.
 */
class ConfirmationCodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** Listeners told after each change of the text. */
    fun interface CodeEnteredListener {
        fun onCodeEntered(isCodeCorrect: Boolean)
    }

    @JvmField
    val listeners = ArrayList<CodeEnteredListener>()

    var codeLength: Int = DEFAULT_CODE_LENGTH
        private set

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val length = code.length
                listeners.forEach { it.onCodeEntered(length == codeLength) }
            }
        })
    }

    val code: String
        get() = text?.toString() ?: ""

    fun setCodeLength(length: Int) {
        codeLength = length
        filters = arrayOf(InputFilter.LengthFilter(length))
        invalidate()
    }

    fun setEditable(editable: Boolean) {
        isEnabled = editable
    }

    fun addCodeEnteredListener(listener: CodeEnteredListener) {
        listeners.add(listener)
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 6
    }
}
