/*
 * Observes LiveData values and chooses its behaviour by kind. Kind 0 renders a login validation
 * result on a choose-login fragment, kind 1 calls target as a function, and any other kind
 * forwards the value to target as an Observer. For kind 0, the error text is hidden first, and
 * then the result state's ordinal selects the indicator state. Ordinal 2 may submit the login, and
 * ordinal 3 shows the error message. The casts are unchecked against kind, so a mismatched target
 * or value throws ClassCastException.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import android.view.View
import androidx.lifecycle.Observer
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.widget.LoginValidationIndicator

class LoginValidationObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BaseChooseLoginFragment<*, *>
                val result = value as LoginInteraction.LoginValidationResult
                fragment.errorTextView!!.visibility = View.INVISIBLE
                // The mapping depends on the declaration order of the state enum. An ordinal
                // outside 0 to 3 leaves the indicator unchanged, with the error text already
                // hidden.
                when (result.state.ordinal) {
                    0 -> {
                        // Ordinals 0 and 3 both move the indicator to INDETERMINATE.
                        val indicator = fragment.indicatorLoginValidation
                        indicator.changeState(
                            indicator.currentState,
                            LoginValidationIndicator.State.INDETERMINATE
                        )
                    }

                    1 -> {
                        val indicator = fragment.indicatorLoginValidation
                        indicator.changeState(
                            indicator.currentState,
                            LoginValidationIndicator.State.PROGRESS
                        )
                    }

                    2 -> {
                        val indicator = fragment.indicatorLoginValidation
                        indicator.changeState(
                            indicator.currentState,
                            LoginValidationIndicator.State.VALID
                        )
                        // A valid result submits the login only when the fragment has set
                        // ignoreTextChange; otherwise only the indicator changes.
                        if (fragment.ignoreTextChange) {
                            fragment.submitTrimmedLogin()
                        }
                    }

                    3 -> {
                        val indicator = fragment.indicatorLoginValidation
                        indicator.changeState(
                            indicator.currentState,
                            LoginValidationIndicator.State.INDETERMINATE
                        )
                        // This makes the error text visible again after the unconditional hide
                        // that precedes the state mapping.
                        fragment.errorTextView!!.visibility = View.VISIBLE
                        // The message resource is resolved by the view model's router from the
                        // result's error code.
                        fragment.errorTextView!!.setText(
                            (fragment.viewModel as BaseDomikViewModel).router.getMessageRes(result.errorCode)
                        )
                        // Move accessibility focus to the error text so that it gets announced
                        val errorTextView: View? = fragment.errorTextView
                        errorTextView?.performAccessibilityAction(64, null)
                        errorTextView?.sendAccessibilityEvent(32768)
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Any?) -> Unit
                function(value)
            }

            else -> {
                // Any kind other than 0 or 1 treats target as an Observer and passes the value to it.
                @Suppress("UNCHECKED_CAST")
                (target as Observer<Any?>).onChanged(value)
            }
        }
    }
}
