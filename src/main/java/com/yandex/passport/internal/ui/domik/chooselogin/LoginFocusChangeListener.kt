/*
 * Sets the login field's background to the error tint when the field loses focus while the
 * fragment's error text is visible, and clears the tint in every other case.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import android.view.View
import androidx.core.content.ContextCompat
import com.yandex.passport.R

internal class LoginFocusChangeListener(private val fragment: BaseChooseLoginFragment<*, *>) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // If errorTextView is null, the !! throws before any tint is changed.
        if (!hasFocus && fragment.errorTextView!!.visibility == View.VISIBLE) {
            fragment.editLogin.setSupportBackgroundTintList(
                ContextCompat.getColorStateList(
                    fragment.requireContext(),
                    R.color.passport_tint_edittext_error
                )
            )
            return
        }
        // A null tint list removes any custom tint, including one set by the error branch above.
        fragment.editLogin.setSupportBackgroundTintList(null)
    }
}
