package com.yandex.passport.internal.ui.domik.common

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment

/**
 * A login screen that follows the soft keyboard: while the keyboard is shown its [nextButton] is
 * hidden and [scrollContent] takes the freed room as bottom padding.
 */
abstract class KeyboardAwareFragment : Fragment() {

    lateinit var nextButton: Button

    lateinit var scrollContent: View
}
