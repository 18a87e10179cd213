/*
 * Runs a login entry screen with a text field, a horizontal row of suggested logins and a
 * validation indicator, all backed by the LoginInteraction that the view model exposes. Typed text
 * goes through a validation watcher. That watcher either asks the interaction to check the login
 * or marks the result indeterminate. The Next button and the IME done action then act on the
 * latest result. Subclasses decide what a chosen login leads to.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.interaction.LoginInteraction.LoginValidationResult
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.SuggestionsAdapter
import com.yandex.passport.internal.ui.util.ImeDoneActionListener
import com.yandex.passport.internal.ui.util.LoginTextWatcher
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.internal.ui.util.ValidationRegistry
import com.yandex.passport.internal.widget.LoginValidationIndicator
import com.yandex.passport.legacy.TextPatterns
import com.yandex.passport.legacy.UiUtil

internal abstract class BaseChooseLoginFragment<V, T> : BaseDomikFragment<V, T>()
        where V : BaseDomikViewModel, V : BaseChooseLoginFragment.InteractionHolder,
              T : BaseTrack, T : LoginSuggestionsSource
{
    // region View fields
    lateinit var editLogin: AppCompatEditText
    lateinit var recyclerSuggestions: RecyclerView
    lateinit var indicatorLoginValidation: LoginValidationIndicator
    // endregion

    var ignoreTextChange = false

    // Receives the final login after a VALID result on Next, and also directly when a suggestion
    // is tapped, so suggestions skip validation.
    abstract fun onLoginChosen(login: String)

    // Invalid input cancels any in-flight request and forces INDETERMINATE, so a later Next press
    // validates again instead of acting on a stale result.
    private val loginTextWatcher = ValidationRegistry(object : LoginTextWatcher.ValidationListener {
        override fun onValid(view: AppCompatEditText, text: String) { submitLogin() }
        override fun onInvalid(view: AppCompatEditText, text: String) {
            viewModel.interaction.apply {
                validationResult.value = LoginValidationResult(LoginInteraction.LoginValidationIndicator.INDETERMINATE, "unknown error")
                currentRequest?.cancel()
            }
            ignoreTextChange = false
        }
    })

    private val suggestionsAdapter = SuggestionsAdapter { login ->
        onLoginChosen(login)
    }

    fun submitTrimmedLogin() {
        // Drops every leading and trailing character up to the space character, control characters
        // included, so "  abc\n" becomes "abc".
        val login = editLogin.text.toString().trim { it <= ' ' }
        statefulReporter.reportNextPressed()
        onLoginChosen(login)
        ignoreTextChange = false
    }

    // The answer is published through interaction.validationResult, not returned here.
    fun submitLogin() {
        viewModel.interaction.validateLogin(
            track,
            TextPatterns.strip.matcher(editLogin.text.toString()).replaceAll("")
        )
    }

    // Acts only on the last published result; with no result yet, or in a state other than the
    // three handled, a press does nothing.
    fun handleLoginState() {
        viewModel.interaction.validationResult.value?.let { result ->
            when (result.state) {
                LoginInteraction.LoginValidationIndicator.INDETERMINATE -> {
                    // Result not known yet, ask for validation again
                    ignoreTextChange = true
                    submitLogin()
                }
                LoginInteraction.LoginValidationIndicator.ERROR -> {
                    // The flag keeps the next edit from resetting the interaction while the error
                    // is showing.
                    ignoreTextChange = true
                }
                LoginInteraction.LoginValidationIndicator.VALID -> {
                    submitTrimmedLogin()
                }
                else -> Unit
            }
        }
    }

    override fun shouldHandleError(errorCode: String): Boolean {
        // Any code with "login" anywhere in it counts, so both "login.occupied" and "bad_login"
        // return true.
        return errorCode.contains("login")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(domikComponent.domikDesignProvider.loginLayoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get view references from xml layout
        // Next button
        nextButton!!.setOnClickListener { handleLoginState() }
        // Login text field
        editLogin = view.findViewById<AppCompatEditText>(R.id.edit_login)!!
        // Added before the validation watcher, and Android calls text watchers in the order they
        // were added, so the reset or flag-clear runs first for each change.
        editLogin.addTextChangedListener(TextChangeWatcher {
            // While the view model is null, text changes neither reset the interaction nor clear
            // the flag.
            val viewModel = viewModel
            if (viewModel != null) {
                if (ignoreTextChange) ignoreTextChange = false
                else viewModel.interaction.reset()
            }
        })
        editLogin.setOnEditorActionListener(ImeDoneActionListener {
            BaseFragment.scheduleViewUpdate(editLogin)
            handleLoginState()
        })
        // A transparent end drawable, 48dp wide and 1px high, reserves empty space at the field's
        // trailing edge.
        val drawable: Drawable = ColorDrawable()
        drawable.setBounds(0, 0, UiUtil.dpToPx(requireContext(), 48), 1)
        editLogin.setCompoundDrawablesRelative(null, null, drawable, null)
        editLogin.addTextChangedListener(loginTextWatcher.attach(editLogin))
        // Indicator
        indicatorLoginValidation = view.findViewById<LoginValidationIndicator>(R.id.indicator_login_validation)!!
        // RecyclerView
        recyclerSuggestions = view.findViewById<RecyclerView>(R.id.recycler_login_suggestions)!!
        recyclerSuggestions.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerSuggestions.adapter = suggestionsAdapter

        // Set data
        // Suggestions
        suggestionsAdapter.setSuggestions(track.suggestions)
        if (track.suggestions.isEmpty()) {
            recyclerSuggestions.visibility = View.GONE
        }
        // Login
        val login = track.login
        // This runs after both watchers are attached, so a prefilled login goes through them like
        // typed text; a null or empty login leaves the field as inflated.
        if (!TextUtils.isEmpty(login)) {
            editLogin.setText(login)
        }

        UiUtil.bindMessageView(editLogin, messageTextView!!)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.interaction.validationResult.observe(
            viewLifecycleOwner,
            LoginValidationObserver(0, this)
        )

        // Set listeners
        editLogin.onFocusChangeListener = LoginFocusChangeListener(this)
    }

    interface InteractionHolder {
        val interaction: LoginInteraction
    }
}

/** A track that can prefill the login field and offer logins to pick from. */
interface LoginSuggestionsSource {
    val login: String?
    val suggestions: List<String>
}
