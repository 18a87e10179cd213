package com.yandex.passport.internal.ui.util

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Компонент, реализующий автоматическую установку/убирание флага [WindowManager.LayoutParams.FLAG_SECURE]
 * в зависимости от видимости пароля в поле ввода.
 *
 * Представляет собой подключаемый к View [EditText] обработчик.
 *
 * Для корректной работы должен быть подключен к Activity, содержащая [EditText],
 * либо к фрагменту, находящемуся в Activity, с помощью метода [androidx.lifecycle.LifecycleOwner.getLifecycle].
 */
internal class SecureFlagController(internal val editText: EditText) : LifecycleObserver {

    private val layoutListener = PasswordFlagLayoutListener(this)

    internal fun findWindow(): Window? {
        val context = editText.context
        // Only an Activity context yields a window; for any other context the flag is never
        // changed.
        val activity = if (context is Activity) context else null
        return activity?.window
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The listener rechecks visibility on every layout pass, so toggling the password view
        // updates the flag.
        editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removed here so the listener doesn't outlive the owner and keep firing on later layouts.
        editText.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
        // Clears FLAG_SECURE on destroy so a secured window doesn't stay secured after the field
        // is gone.
        findWindow()?.setFlags(0, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
