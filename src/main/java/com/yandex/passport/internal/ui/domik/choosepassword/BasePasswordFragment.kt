/*
 * Provides a shared password screen: the password layout comes from the design provider, and the
 * next button and the keyboard done action both lead into one submit path. Subclasses decide what
 * to do with the password through onPasswordReady. Typing hides the message view, and a controller
 * bound to the view's lifecycle guards the password field.
 */
package com.yandex.passport.internal.ui.domik.choosepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.ImeDoneActionListener
import com.yandex.passport.internal.ui.util.SecureFlagController
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.legacy.UiUtil

internal abstract class BasePasswordFragment<V : BaseDomikViewModel, T : BaseTrack> : BaseDomikFragment<V, T>() {

    /**
     * Replaced with a fresh lazy in each onViewCreated, so the controller is always built around
     * the EditText of the current view rather than one from an earlier view.
     */
    private var passwordObserver = lazy { SecureFlagController(editPassword) }

    lateinit var editPassword: EditText

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(domikComponent.domikDesignProvider.passwordLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editPassword = view.findViewById<EditText>(R.id.edit_password)!!

        if (savedInstanceState == null) {
            val inputPassword = view.findViewById<TextInputLayout>(R.id.layout_password)
            // Flip the password toggle once on first creation, skipping the animation
            inputPassword!!.passwordVisibilityToggleRequested(true)
        }

        nextButton!!.setOnClickListener { submitTrimmedPassword() }
        editPassword.addTextChangedListener(TextChangeWatcher { messageTextView!!.visibility = View.GONE })
        editPassword.setOnEditorActionListener(ImeDoneActionListener { submitTrimmedPassword() })

        UiUtil.bindMessageView(editPassword, messageTextView!!)

        // Keep the password field protected while the view is alive
        passwordObserver = lazy { SecureFlagController(editPassword) }
        viewLifecycleOwner.lifecycle.addObserver(passwordObserver.value)
    }

    /**
     * Shared by the button and the IME done action. Trimming drops every character up to and
     * including space, so "\tsecret \n" becomes "secret". The next-pressed event is reported
     * before the subclass receives the value.
     */
    fun submitTrimmedPassword() {
        val rawPassword = editPassword.text.toString()
        val trimmedPassword = rawPassword.trim { it <= ' ' }
        statefulReporter.reportNextPressed()
        onPasswordReady(trimmedPassword)
    }

    /**
     * Only codes containing the substring "password" are claimed here, for example
     * "password.empty"; a code such as "login.empty" returns false.
     */
    final override fun shouldHandleError(errorCode: String) =
        when {
            errorCode.contains("password") -> true
            else -> false
        }

    abstract fun onPasswordReady(password: String)
}
