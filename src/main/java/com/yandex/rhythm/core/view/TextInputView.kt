/*
 * Wraps an AppCompatEditText in an inflated form layout that adds a label, hint, prefix, error
 * line and an optional length counter. The constructor reads the styled attributes, places the
 * edit text inside the form's scroll view and installs a text watcher. After that, every text
 * change clears any caller-set error, refreshes the counter and over-limit state, and forwards the
 * text to the listener. Two error sources share one error view: updateError sets a caller error
 * that takes precedence, while updateErrorState shows the over-limit message only when no caller
 * error is set.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import filters.CharacterFilter
import app.ui.listeners.FocusSelectionListener
import app.ui2.TextBinder
import viewbinding.TextInputFormBinding

class TextInputView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: TextInputFormBinding

    val editText: AppCompatEditText

    /**
     * True while the current length exceeds counterMaxLength; recomputed on each updateErrorState
     * call.
     */
    private var overLimit = false

    var hasError = false
        private set

    var listener: TextListener? = null
        set(value) {
            field = value
        }

    /**
     * Zero disables the counter; changing the value re-renders the counter and error state at
     * once.
     */
    var counterMaxLength = 0
        set(value) {
            if (value != field) {
                field = value
                updateCounter()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.text_input_form, this)

        binding = TextInputFormBinding.bind(this)
        // The edit text is built from the same attrs as the container, so XML attributes such as
        // maxLines reach it; its padding is then zeroed.
        editText = AppCompatEditText(context, attrs, R.attr.editTextStyleV2)
        editText.setPadding(0, 0, 0, 0)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TextInputView, 0, 0
        )
        // Non-positive values disable the counter
        counterMaxLength = a.getInteger(R.styleable.TextInputView_counterMaxLength, 0)
            .takeIf { it > 0 } ?: 0

        val hint = a.getString(R.styleable.TextInputView_hint)
        val placeholder = a.getString(R.styleable.TextInputView_placeholder)
        val label = a.getString(R.styleable.TextInputView_label)
        val prefix = a.getString(R.styleable.TextInputView_prefix)

        setupInputView(binding)

        // Called explicitly because the counterMaxLength setter skips its update when the
        // attribute resolves to 0, the initial value, so the hidden-counter path would not
        // otherwise run.
        updateCounter()
        setHint(hint)
        setPlaceholder(placeholder)
        setLabel(label)
        setPrefix(prefix)

        a.recycle()
    }

    private fun setupInputView(binding: TextInputFormBinding) {
        editText.id = R.id.text_input
        // The container itself takes no focus; taps on it are forwarded to the edit text instead.
        isFocusable = false

        setOnClickListener { editText.requestFocus() }

        binding.scrollView.addView(
            editText,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        editText.onFocusChangeListener = FocusSelectionListener(binding)

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a caller-set error, which lets the over-limit check take over
                // again.
                if (hasError) {
                    updateError(null)
                }
                if (counterMaxLength > 0) {
                    val length = s?.length ?: 0
                    binding.counterView.text =
                        context.getString(R.string.counter_text, length, counterMaxLength)
                    updateErrorState(binding, length)
                }
                listener?.onTextChanged(s)
            }
        })

        // maxLines comes from the XML attributes applied to the edit text, so more than one line
        // selects multiline mode.
        setMultiline(editText.maxLines > 1)
    }

    /**
     * Reads return the text with surrounding whitespace trimmed; writes place the cursor at the
     * end.
     */
    var text: String
        get() = editText.text?.trim()?.toString() ?: ""
        set(value) {
            editText.setText(value)
            editText.setSelection(editText.length())
        }

    fun updateCounter() {
        if (counterMaxLength > 0) {
            val length = editText.length()
            binding.counterView.text =
                context.getString(R.string.counter_text, length, counterMaxLength)
            updateErrorState(binding, length)
            binding.counterView.visibility = View.VISIBLE
        } else {
            updateErrorState(binding, editText.length())
            binding.counterView.visibility = View.GONE
        }
    }

    /**
     * Null or blank text counts as no error; after clearing, the over-limit check runs on the
     * trimmed text's length so that message can reappear.
     */
    fun updateError(error: String?) {
        hasError = error?.isNotBlank() ?: false
        TextBinder.bind(binding.errorView, error)
        binding.labelView.hasError = hasError
        binding.counterView.hasError = hasError

        if (!hasError) {
            updateErrorState(binding, text.length)
        }
    }

    /**
     * Shows the over-limit message only when no caller error is set, and rebinds only when the
     * over-limit state disagrees with the error view's visibility. Example: with a limit of 10,
     * typing 12 characters while the view is hidden binds the message and flags label and counter;
     * dropping to 9 while it is visible binds null.
     */
    fun updateErrorState(binding: TextInputFormBinding, length: Int) {
        overLimit = counterMaxLength != 0 && length > counterMaxLength
        if (!hasError) {
            val viewIsVisible = binding.errorView.visibility == View.VISIBLE
            if (overLimit != viewIsVisible) {
                val errorText = if (overLimit) {
                    R.string.text_input_error
                } else {
                    null
                }
                TextBinder.bind(binding.errorView, errorText?.let { context.getString(it) })
                binding.labelView.hasError = overLimit
                binding.counterView.hasError = overLimit
            }
        }
    }

    /**
     * Propagates the enabled state to the edit text, label, divider and prefix so they render
     * together.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        binding.labelView.isEnabled = enabled
        binding.divider.isEnabled = enabled
        binding.prefixInputView.isEnabled = enabled
    }

    fun setHint(hint: String?) {
        TextBinder.bind(binding.hintView, hint)
    }

    fun setLabel(label: String?) {
        TextBinder.bind(binding.labelView, label)
    }

    fun setMinLines(minLines: Int) {
        editText.minLines = minLines
    }

    /**
     * Replaces the whole filter array, so any filters set earlier on the edit text are dropped.
     */
    fun setMultiline(multiline: Boolean) {
        editText.setSingleLine(!multiline)
        // Single-line input rejects line breaks
        val filters: Array<InputFilter> = if (!multiline) {
            arrayOf(CharacterFilter('\n'))
        } else {
            arrayOf()
        }
        editText.filters = filters
    }

    fun setPlaceholder(placeholder: String?) {
        editText.hint = if (!placeholder.isNullOrBlank()) {
            placeholder
        } else {
            null
        }
    }

    fun setPrefix(prefix: String?) {
        TextBinder.bind(binding.prefixInputView, prefix)
    }

    /** Sets a listener that hands each text change to [onChange]. */
    fun setListener(onChange: (CharSequence?) -> Unit) {
        listener = object : TextListener {
            override fun onTextChanged(s: CharSequence?) = onChange(s)
        }
    }

    interface TextListener {
        fun onTextChanged(s: CharSequence?)
    }

}
