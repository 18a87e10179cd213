/*
 * Reacts to focus changes on the login field of a LoginInputFragment. The next button label
 * switches with focus. The field shows the error tint only when focus has left it while the error
 * text is visible; in every other case the tint is cleared.
 */
package com.yandex.passport.internal.ui.domik.common

import android.view.View
import com.yandex.passport.R
import androidx.core.content.ContextCompat

internal class LoginFocusChangeListener(
        private val fragment: LoginInputFragment<*, *>) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.nextButton!!.setText(if (hasFocus) R.string.passport_reg_next else R.string.passport_auth_reg_button)

        // Keep the error tint on the login field while an error is shown and focus is elsewhere
        if (!hasFocus && fragment.textErrorLogin.visibility == View.VISIBLE) {
            fragment.editLogin.supportBackgroundTintList = ContextCompat.getColorStateList(
                    fragment.requireContext(),
                    R.color.passport_tint_edittext_error
            )
        } else {
            fragment.editLogin.supportBackgroundTintList = null
        }
    }
}
