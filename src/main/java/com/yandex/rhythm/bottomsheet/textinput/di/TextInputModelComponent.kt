/*
 * Non-root Yatagan component that builds a TextInputModel from a TextInputFragmentConfig and
 * exposes it as a ModelSource; the view component's factory receives it to reach that model.
 */
package com.yandex.rhythm.bottomsheet.textinput.di

import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.yatagan.Component
import app.model.ModelSource
import textinput.TextInputModel

@Component(isRoot = false)
interface TextInputModelComponent : ModelSource<TextInputModel> {

    override val model: TextInputModel

    @Component.Builder
    interface Factory {
        fun create(config: TextInputFragmentConfig): TextInputModelComponent
    }
}
