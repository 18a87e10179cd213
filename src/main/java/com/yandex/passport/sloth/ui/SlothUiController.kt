/*
 * Controls which of the web view, a progress loader and three error screens is visible, and sets
 * up the button on the error panel. Every show function calls setState first. setState ignores a
 * state equal to the current one, refuses WebViewState while isLocked is true, sets the views
 * itself for progress and web view, and reports each change through UiEventForwarder. The error
 * show functions then set their own views and a Back button. The Cancel button runs whatever
 * pendingCallback holds at the moment it is clicked.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.ui.string.SlothStringKey
import com.yandex.passport.sloth.ui.string.StringIdResolver
import com.yandex.passport.sloth.ui.webview.WebViewCallback
import views.ViewStyler.onClick
import com.yandex.passport.R

/**
 * Управляет общим состоянием UI
 * @param ui веб вью, а также вью-ки ошибок и загрузки
 * @param stringRepository возвращает id локализованных строк
 * @param reporter репортер ивентов
 */
internal class SlothUiController(
    @JvmField val ui: SlothViews,
    private val stringRepository: StringIdResolver,
    private val reporter: UiEventForwarder,
) {

    /**
     * Starts as WebViewState, so a first showWebView call is ignored and reports no transition.
     */
    private var state: ScreenState = ScreenState.WebViewState
    /**
     * The Cancel button reads this at click time, so it can be assigned or replaced after the
     * button is shown; while it is null, Cancel does nothing.
     */
    var pendingCallback: (() -> Unit)? = null
    /**
     * Only blocks moves into WebViewState; progress and error states still apply while it is true.
     */
    var isLocked = false

    private sealed class ScreenState {
        object WebViewState : ScreenState()
        object ProgressState : ScreenState()
        object ConnectionErrorState : ScreenState()
        data class NotFoundError(
            val buttonCallback: WebViewCallback,
            val isNoReturnHost: Boolean = false,
        ) : ScreenState()

        data class UnexpectedError(
            val buttonCallback: () -> Unit,
            val isNoReturnHost: Boolean = false,
        ) : ScreenState()
    }

    /**
     * setState runs first, so cancelBtnCallback is attached to the button after switchButton has
     * already set it up as Cancel.
     */
    fun showProgress(cancelBtnCallback: View.OnClickListener) {
        setState(ScreenState.ProgressState)
        ui.errorViews.button.setOnClickListener(cancelBtnCallback)
    }

    fun showUnexpectedError(
        buttonCallback: () -> Unit,
        isNoReturnHost: Boolean = false,
    ) {
        // The view changes below run even when setState skipped an equal state, so repeating the
        // call refreshes the panel without reporting a new event.
        setState(ScreenState.UnexpectedError(buttonCallback, isNoReturnHost))
        ui.webView.visibility = View.GONE
        ui.errorViews.root.visibility = View.VISIBLE
        ui.errorViews.progressBar.visibility = View.GONE
        ui.errorViews.icon.visibility = View.VISIBLE
        ui.errorViews.message.visibility = View.VISIBLE
        ui.errorViews.icon.setImageResource(R.drawable.passport_sloth_error)
        ui.errorViews.message.setText(stringRepository.findIdFor(SlothStringKey.LoadingError))
        switchButton(ButtonState.BackButton(buttonCallback, isNoReturnHost))
    }

    fun showConnectionError(
        buttonCallback: () -> Unit,
        isNoReturnHost: Boolean = false,
    ) {
        setState(ScreenState.ConnectionErrorState)
        ui.webView.visibility = View.GONE
        ui.errorViews.root.visibility = View.VISIBLE
        // Unlike the other error screens, the connection error keeps the loader visible next to
        // the message and hides the icon.
        ui.errorViews.progressBar.visibility = View.VISIBLE
        ui.errorViews.icon.visibility = View.GONE
        ui.errorViews.message.visibility = View.VISIBLE
        ui.errorViews.message.setText(stringRepository.findIdFor(SlothStringKey.ConnectionError))
        switchButton(ButtonState.BackButton(buttonCallback, isNoReturnHost))
    }

    fun showNotFound(
        isNoReturnHost: Boolean = false,
        buttonCallback: WebViewCallback,
    ) {
        setState(ScreenState.NotFoundError(buttonCallback, isNoReturnHost))
        ui.webView.visibility = View.GONE
        ui.errorViews.root.visibility = View.VISIBLE
        ui.errorViews.progressBar.visibility = View.GONE
        ui.errorViews.icon.visibility = View.VISIBLE
        ui.errorViews.message.visibility = View.VISIBLE
        ui.errorViews.icon.setImageResource(R.drawable.passport_sloth_error)
        ui.errorViews.message.setText(stringRepository.findIdFor(SlothStringKey.ClientError))
        switchButton(ButtonState.BackButton(buttonCallback, isNoReturnHost))
    }

    fun showWebView() {
        setState(ScreenState.WebViewState)
    }

    sealed class ButtonState {
        object HiddenButton : ButtonState()
        object CancelButton : ButtonState()
        /**
         * When hideButton is true, the callback stays attached but the button is GONE; the error
         * screens pass isNoReturnHost here.
         */
        class BackButton(val callback: () -> Unit, val hideButton: Boolean) : ButtonState()
    }

    private fun setState(value: ScreenState) {
        // Error states are data classes, so two with the same callback instance and the same flag
        // compare equal and are skipped; the singleton states are skipped on a repeat.
        if (value == state) return
        // While locked, a request for the web view leaves the current screen and state untouched,
        // and no event is reported.
        if (isLocked && value == ScreenState.WebViewState) return

        when (value) {
            ScreenState.ProgressState -> {
                // показываем loader
                ui.webView.visibility = View.GONE
                ui.errorViews.root.visibility = View.VISIBLE
                ui.errorViews.progressBar.visibility = View.VISIBLE
                ui.errorViews.icon.visibility = View.GONE
                ui.errorViews.message.visibility = View.GONE
                // The progress screen offers cancel; showProgress then attaches its listener.
                switchButton(ButtonState.CancelButton)
            }
            // The views for these states are set by the matching show function after this call returns.
            ScreenState.ConnectionErrorState -> Unit
            is ScreenState.NotFoundError -> Unit
            is ScreenState.UnexpectedError -> Unit
            ScreenState.WebViewState -> {
                ui.webView.visibility = View.VISIBLE
                ui.errorViews.root.visibility = View.GONE
                switchButton(ButtonState.CancelButton)
            }
        }

        // событие смены состояния экрана
        reporter.reportEvent(
            SlothDebugInfo(
                SlothDebugInfo.EventType.SLOTH_UI_STATE_CHANGE,
                mapOf(
                    "from" to stateName(state),
                    "to" to stateName(value),
                )
            )
        )

        // Assigned after reporting so that the event's "from" names the previous state; for
        // example, showProgress from the initial state reports from WebView to Progress.
        state = value
    }

    /**
     * Error states map to names without their callbacks or flags, so the reported event shows only
     * the kind of screen.
     */
    private fun stateName(state: ScreenState) = when (state) {
        ScreenState.ConnectionErrorState -> "ConnectionError"
        is ScreenState.NotFoundError -> "NotFoundError"
        ScreenState.ProgressState -> "Progress"
        is ScreenState.UnexpectedError -> "UnexpectedError"
        ScreenState.WebViewState -> "WebView"
    }

    /**
     * Public so callers can change the button without changing screen state; setState also calls
     * it for progress and web view.
     */
    fun switchButton(buttonState: ButtonState) {
        ui.errorViews.button.run {
            when (buttonState) {
                ButtonState.HiddenButton -> {
                    visibility = View.GONE
                    // Hiding also clears the text and the listener, so a hidden button keeps no
                    // stale callback.
                    text = ""
                    setOnClickListener(null)
                }
                ButtonState.CancelButton -> {
                    visibility = View.VISIBLE
                    setText(android.R.string.cancel)
                    onClick({
                        pendingCallback?.invoke()
                    }, this)
                }
                is ButtonState.BackButton -> {
                    visibility = if (buttonState.hideButton) View.GONE else View.VISIBLE
                    // The Back title comes from StringIdResolver, while Cancel uses the platform
                    // cancel string.
                    setText(stringRepository.findIdFor(SlothStringKey.BackButtonTitle))
                    onClick({
                        buttonState.callback()
                    }, this)
                }
            }
        }
    }
}
