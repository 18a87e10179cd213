/*
 * View helpers: hiding the soft keyboard, resolving an a4_2 through d_2, and passing a throwable
 * down m_2's viewComponent chain. The file-level suppression allows access to members normally
 * invisible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewutils

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat.getSystemService
import app.data.repository.d_2
import qa.m_2
import ub.a4_2

fun View.hideKeyboard() {
    // getSystemService may return null, and then nothing happens. HIDE_IMPLICIT_ONLY leaves a
    // keyboard that was opened explicitly on screen.
    val inputMethodManager = getSystemService(context, InputMethodManager::class.java)
    inputMethodManager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun a4_2.toValue(
    expressionResolver: d_2,
): Any = when (this) {
    is a4_2.f_2 -> c.a.a(expressionResolver)
    is a4_2.h_2 -> c.a.a(expressionResolver)
    is a4_2.b_2 -> c.a.a(expressionResolver)
    is a4_2.c_2 -> c.a.a(expressionResolver)
    is a4_2.g_2 -> c.a.a(expressionResolver)
    is a4_2.i_2 -> c.a.a(expressionResolver)
    is a4_2.a_2 -> c.a.a(expressionResolver)
    // Это значение хранится как есть, без вычисления выражения
    is a4_2.e_2 -> c.a
}

internal fun m_2.logErrorSafety(throwable: Throwable) {
    viewComponent.a().a(dataTag, divData).a(throwable)
}
