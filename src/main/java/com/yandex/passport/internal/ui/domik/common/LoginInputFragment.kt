/*
 * An abstract base fragment builds a login-and-password form and wires it to the view model's
 * LoginInteraction. In onViewCreated it looks up the views, gives the login field a text watcher
 * that sends the stripped login for validation when the text is valid, and fills a horizontal
 * suggestions list and the login from the track. A picked suggestion replaces the login text. The
 * next button passes the credentials to the subclass's submitCredentials. Error codes that contain
 * "login" or "password" are shown under the matching field, which gets accessibility focus, and
 * the screen scrolls to that field.
 */
package com.yandex.passport.internal.ui.domik.common

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.chooselogin.LoginSuggestionsSource
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.LoginTextWatcher
import com.yandex.passport.internal.ui.util.SecureFlagController
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.internal.ui.util.ValidationRegistry
import com.yandex.passport.internal.widget.LoginValidationIndicator
import com.yandex.passport.legacy.TextPatterns
import com.yandex.passport.legacy.UiUtil
import app.business.ui.DispatchingHandler

/**
 * Базовый фрагмент для отображения форм ввода логина и пароля
 */
internal abstract class LoginInputFragment<V, T> : BaseDomikFragment<V, T>() where V : BaseDomikViewModel, V : LoginInputFragment.LoginInteractionProvider, T : BaseTrack, T : LoginSuggestionsSource {

    /**
     * Shown by showErrorMessage for codes containing "login" and hidden again by the login text
     * watcher on the next edit.
     */
    lateinit var textErrorLogin: TextView
    private lateinit var textErrorPassword: TextView

    /**
     * Evaluated only after editPassword is assigned. onViewCreated replaces it each time the view
     * is built, so every view lifecycle observes its own controller.
     */
    private var passwordHelperLazy: Lazy<SecureFlagController> = lazy {
        SecureFlagController(editPassword)
    }

    private val suggestionsAdapter = SuggestionsAdapter { login ->
        // A picked suggestion replaces the typed login and is reported as a login change.
        editLogin.setText(login)
        statefulReporter.reportEvent(
            AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_CREATION,
            AuthAnalyticsReporter.AnalyticsEvent.CHANGE_LOGIN,
        )
    }

    /**
     * onValid ignores its text argument and re-reads editLogin, removing every match of
     * TextPatterns.strip before validation. onInvalid is empty, so invalid text sends no request.
     */
    private val validationRegistry = ValidationRegistry(object : LoginTextWatcher.ValidationListener {
        override fun onValid(view: AppCompatEditText, text: String) {
            val interaction = (viewModel as LoginInteractionProvider).interaction
            interaction.validateLogin(
                track,
                TextPatterns.strip.matcher(editLogin.text.toString()).replaceAll(""),
            )
        }

        override fun onInvalid(view: AppCompatEditText, text: String) {
        }
    })

    lateinit var editLogin: AppCompatEditText

    lateinit var indicatorLoginValidation: LoginValidationIndicator

    protected lateinit var editPassword: EditText

    lateinit var recyclerSuggestions: RecyclerView

    /**
     * Hides only the password error; the login error is cleared by the login field's own watcher.
     */
    final override fun hideError() {
        textErrorPassword.setVisibility(View.GONE)
    }

    /**
     * Called by the next button with the login trimmed and the password exactly as typed, so
     * spaces around a password are kept.
     */
    abstract fun submitCredentials(login: String, password: String)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
            domikComponent.domikDesignProvider.loginPasswordLayout,
            container,
            /* attachToRoot = */ false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Определение элементов
        textErrorLogin = view.findViewById<TextView>(R.id.text_error_login)!!
        // The two error views are assigned before super.onViewCreated, so they are already set if
        // the base call reaches hideError or showErrorMessage.
        textErrorPassword = view.findViewById<TextView>(R.id.text_error_password)!!
        super.onViewCreated(view, savedInstanceState)
        messageTextView = view.findViewById<TextView>(R.id.text_message)
        editPassword = view.findViewById<EditText>(R.id.edit_password)!!

        // При первом показе переключаем видимость пароля без анимации
        if (savedInstanceState == null) {
            // Runs only on first creation. After a restore, savedInstanceState is non-null and the
            // toggle is not requested again.
            val layoutPassword = view.findViewById<TextInputLayout>(
                R.id.layout_password,
            )
            layoutPassword!!.passwordVisibilityToggleRequested(true)
        }

        // Основная кнопка
        nextButton!!.setOnClickListener {
            submitCredentials(editLogin.text.toString().trim(), editPassword.text.toString())
        }

        // Пароль
        val editPasswordWatcher = TextChangeWatcher(DispatchingHandler(7, this))
        editPassword.addTextChangedListener(editPasswordWatcher)

        // Логин
        editLogin = view.findViewById<AppCompatEditText>(R.id.edit_login)!!
        editLogin.addTextChangedListener(TextChangeWatcher {
            // Editing the login clears the login error shown for the previous text.
            textErrorLogin.visibility = View.GONE
        })

        // пустой отступ 48dp в конце поля логина
        val endIconDrawable: Drawable = ColorDrawable()
        // ColorDrawable() is transparent by default and is used only for its size. It is 48 dp
        // wide and 1 px tall; at density 3.0 the width is 144 px.
        endIconDrawable.setBounds(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ UiUtil.dpToPx(requireContext(), 48),
            /* bottom = */ 1,
        )
        // The relative variant puts the drawable on the end side, so it moves to the left in
        // right-to-left layouts.
        editLogin.setCompoundDrawablesRelative(
            /* start = */ null,
            /* top = */ null,
            /* end = */ endIconDrawable,
            /* bottom = */ null,
        )
        // The registry keeps the watcher tied to its validation listener, and the same watcher is
        // also added as a text listener so edits reach it.
        val loginWatcher: LoginTextWatcher = validationRegistry.attach(editLogin)
        editLogin.addTextChangedListener(loginWatcher)
        indicatorLoginValidation = view.findViewById<LoginValidationIndicator>(R.id.indicator_login_validation)!!

        // Подсказки к логину
        recyclerSuggestions = view.findViewById<RecyclerView>(R.id.recycler_login_suggestions)!!
        recyclerSuggestions.setLayoutManager(
            LinearLayoutManager(
                /* context = */ context,
                /* orientation = */ LinearLayoutManager.HORIZONTAL,
                /* reverseLayout = */ false,
            ),
        )
        recyclerSuggestions.setAdapter(suggestionsAdapter)
        // The adapter's list is cleared before adding, so the track's suggestions are not appended
        // to ones left from an earlier view.
        val suggestions = (track as LoginSuggestionsSource).suggestions
        suggestionsAdapter.suggestions.clear()
        suggestionsAdapter.suggestions.addAll(suggestions)
        suggestionsAdapter.notifyDataSetChanged()
        // The list is only hidden here when empty, never made visible again.
        if ((track as LoginSuggestionsSource).suggestions.isEmpty()) {
            recyclerSuggestions.setVisibility(View.GONE)
        }
        // A login from the track is written before the message is bound. A prefilled login
        // therefore makes the message bind to the password field.
        val login = (track as LoginSuggestionsSource).login
        if (!TextUtils.isEmpty(login)) {
            editLogin.setText(login)
        }
        if (TextUtils.isEmpty(editLogin.getText())) {
            UiUtil.bindMessageView(editLogin, messageTextView!!)
        } else {
            UiUtil.bindMessageView(editPassword, messageTextView!!)
        }

        // Результат проверки логина
        (viewModel as LoginInteractionProvider).interaction.validationResult.observe(
            /* owner = */ viewLifecycleOwner,
            /* observer = */ TaggedObserver(0, this),
        )

        // Реакция на смену фокуса на EditText логина
        editLogin.setOnFocusChangeListener(LoginFocusChangeListener(this))

        // переводим фокус accessibility на сообщение
        val messageView = messageTextView
        // Accessibility focus is both requested and announced, so screen readers start at the
        // message rather than the first field.
        messageView?.performAccessibilityAction(
            /* action = */ AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            /* arguments = */ null,
        )
        messageView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        passwordHelperLazy = lazy { SecureFlagController(editPassword) }
        // Forcing value creates the controller on the current editPassword and registers it with
        // the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(passwordHelperLazy.value)
    }

    final override fun shouldHandleError(errorCode: String): Boolean {
        // A substring match, so a code such as "password.not_matched" qualifies. A code containing
        // both words is shown under the login field.
        return errorCode.contains("password") || errorCode.contains("login")
    }

    final override fun showErrorMessage(errors: DomikErrors, errorCode: String) {
        // Показываем ошибку
        val error: TextView
        // "login" is checked first, so it takes precedence over "password".
        if (errorCode.contains("login")) {
            error = textErrorLogin
        } else {
            error = textErrorPassword
        }
        error.setText(errors.getMessageRes(errorCode))
        error.setVisibility(View.VISIBLE)
        // Moves screen-reader focus to the new error text.
        error.performAccessibilityAction(
            /* action = */ AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            /* arguments = */ null,
        )
        error.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)

        // Прокручиваем к тексту ошибки
        scrollView?.post { scrollView?.smoothScrollTo(0, error.bottom) }
    }

    companion object {
        /**
         * Taken from the abstract class, so every subclass shares this tag.
         */
        val FRAGMENT_TAG: String = LoginInputFragment::class.java.canonicalName!!
    }

    /**
     * Required of the view model by the V bound; onValid and the validationResult observer read
     * the interaction through it.
     */
    internal interface LoginInteractionProvider {
        val interaction: LoginInteraction
    }

}
