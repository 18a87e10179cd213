package com.yandex.passport.legacy

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.yandex.passport.R

/**
 * Helpers the SDK's older screens share: progress bar tint, input and message views, keyboard,
 * themed drawables and text for Html.
 */
object UiUtil {

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** Tints the screen's progress bar (id `progress` under [view]), if it has one. */
    @JvmStatic
    fun setProgressBarColor(view: View, @ColorRes color: Int) {
        setProgressBarColor(view.context, view.findViewById(R.id.progress), color)
    }

    /** Tints [progressBar] with [color], resolved in the context of [anchor]. */
    @JvmStatic
    fun setProgressBarColor(anchor: View, progressBar: ProgressBar?, @ColorRes color: Int) {
        setProgressBarColor(anchor.context, progressBar, color)
    }

    @JvmStatic
    fun setProgressBarColor(context: Context, progressBar: ProgressBar?, @ColorRes color: Int) {
        progressBar ?: return
        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    /**
     * The message view under an input shows the screen's error; it is hidden as soon as the user
     * changes the input.
     */
    @JvmStatic
    fun bindMessageView(editText: EditText, messageView: TextView) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                messageView.visibility = View.GONE
            }
        })
    }

    /** Shows [message], or the [defaultText] when the message is empty. */
    @JvmStatic
    fun setTextOrDefault(textView: TextView, message: String?, @StringRes defaultText: Int) {
        if (TextUtils.isEmpty(message)) {
            textView.setText(defaultText)
        } else {
            textView.text = message
        }
    }

    /** Shows [text] when [visible], else hides the view. */
    @JvmStatic
    fun setTextOrHide(textView: TextView, visible: Boolean, @StringRes text: Int) {
        if (visible) {
            textView.setText(text)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /** The login escaped for a string that Html.fromHtml parses. */
    @JvmStatic
    fun formatLoginForHtml(login: String?): String = TextUtils.htmlEncode(login ?: "")

    /** A url given without a scheme is taken as https. */
    @JvmStatic
    fun prepareUrl(url: String): String = if (url.contains("://")) url else "https://$url"

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * Focuses [view] and opens the soft keyboard for it once the view is attached; [messageView]
     * keeps what it shows.
     */
    @JvmStatic
    fun showSoftKeyboard(view: View, messageView: View?) {
        view.requestFocus()
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Prepares a screen's freshly created [view]: the soft keyboard the previous screen left open
     * (e.g. after typing the phone number) is hidden, so the screen shows whole.
     */
    @JvmStatic
    fun setupView(view: View) {
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /** The drawable that [attr] of [theme] names, or [fallback] when the theme has none. */
    @JvmStatic
    fun getThemedDrawable(context: Context, theme: Resources.Theme, @AttrRes attr: Int, @DrawableRes fallback: Int): Drawable? {
        val value = TypedValue()
        val resId = if (theme.resolveAttribute(attr, value, true) && value.resourceId != 0) value.resourceId else fallback
        return ContextCompat.getDrawable(context, resId)
    }
}
