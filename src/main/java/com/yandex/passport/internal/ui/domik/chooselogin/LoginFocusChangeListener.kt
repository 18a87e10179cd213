package com.yandex.passport.internal.ui.domik.chooselogin

import P1.a_2
import android.view.View
import com.yandex.passport.PassportResources

/**
 * Colours the login field red when it loses focus while an error is showing; in every other case
 * it removes the tint.
 */
internal class LoginFocusChangeListener(private val fragment: BaseChooseLoginFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && fragment.errorTextView.visibility == View.VISIBLE) {
            fragment.loginText.setSupportBackgroundTintList(
                a_2.b(
                    fragment.e0(),
                    PassportResources.color.passport_tint_edittext_error
                )
            )
            return
        }
        // A null tint list brings back the field's default background tint.
        fragment.loginText.setSupportBackgroundTintList(null)
    }
}
