/*
 * Non-root Yatagan component for the text input screen's view side: its factory takes the
 * fragment, the fragment's root view and the model component, and it exposes the screen delegate.
 */
package com.yandex.rhythm.bottomsheet.textinput.di

import android.view.View
import com.yandex.rhythm.bottomsheet.textinput.TextInputFragment
import com.yandex.yatagan.Component
import textinput.TextInputScreen

@Component(isRoot = false)
interface TextInputFragmentViewComponent {
    val viewDelegate: TextInputScreen

    @Component.Builder
    interface Factory {
        fun create(fragment: TextInputFragment, view: View, modelComponent: TextInputModelComponent): TextInputFragmentViewComponent
    }
}
