/*
 * Search field built from an inflated layout, with the hint, auto-focus and maximum length read
 * from XML. Text edits, focus changes, editor actions and the two button clicks go to helper
 * listener objects that each receive this view. SearchTextInputListener declares the callbacks a
 * client sets through listener or setListener. updateErrorState flags the input when a length
 * exceeds a non-zero maxLength, and setMaxLength re-runs that check on the trimmed text.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.business.ui.ClickRouter
import app.business.ui.SecondaryClickRouter
import viewbinding.SearchTextInputBinding
import app.ui.listeners.EditorActionHandler
import app.ui.listeners.SearchFocusChangeListener
import app.ui.listeners.SearchTextWatcher
import app.core.SearchTextInputStyleable
import app.ui2.focusAndShowKeyboard

class SearchTextInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context,
    attrs,
    0,
    0,
) {
    val binding: SearchTextInputBinding =
        SearchTextInputBinding.inflate(LayoutInflater.from(context), this)
    @JvmField
    var listener: SearchTextInputListener? = null
    private var hasError = false
    /**
     * 0 means no limit.
     */
    private var maxLength: Int = 0

    init {
        val array = context.obtainStyledAttributes(attrs, SearchTextInputStyleable.SearchTextInputView)
        // Goes through setMaxLength so an XML limit is stored and checked at once; a value of 0
        // matches the field's initial value, so nothing happens.
        setMaxLength(array.getInt(2, 0))
        val autoFocus = array.getBoolean(1, false)
        val hint = array.getString(0)

        hint?.let {
            binding.input.setHint(it)
        }

        binding.input.addTextChangedListener(SearchTextWatcher(binding, this))
        binding.input.onFocusChangeListener = SearchFocusChangeListener(binding, this)
        binding.input.setOnEditorActionListener(EditorActionHandler(0, this))

        if (autoFocus) {
            binding.input.focusAndShowKeyboard()
        }

        binding.clearInputButton.setOnClickListener(ClickRouter(2, this))
        binding.inputDoneButton.setOnClickListener(SecondaryClickRouter(2, this))

        array.recycle()
    }

    fun setListener(listener: SearchTextInputListener) {
        this.listener = listener
    }

    fun setMaxLength(maxLength: Int) {
        if (maxLength != this.maxLength) {
            this.maxLength = maxLength
            updateErrorState(getText().length)
        }
    }

    fun getMaxLength() = maxLength

    /**
     * A null Editable gives an empty string, and surrounding whitespace is trimmed, so length
     * checks ignore leading and trailing spaces.
     */
    fun getText(): String = binding.input.text?.trim()?.toString().orEmpty()

    fun setText(text: String) {
        binding.input.setText(text)
    }

    /**
     * Unlike setText, this accepts null and passes it straight to the input.
     */
    fun setQuery(currentQuery: String?) {
        binding.input.setText(currentQuery)
    }

    fun setHint(@StringRes hint: Int) {
        binding.input.setHint(hint)
    }

    fun updateErrorState(length: Int) {
        // With maxLength 10, a length of 11 is an error and 10 is not; maxLength 0 never flags
        // one. The input's flag is written only when it actually differs.
        hasError = maxLength != 0 && length > maxLength
        if (hasError != binding.input.hasError) {
            binding.input.hasError = hasError
        }
    }

    interface SearchTextInputListener {
        fun onTextChanged(text: String)

        fun onSubmit()

        fun onClear()

        fun onFocusChanged(focused: Boolean)
    }
}
