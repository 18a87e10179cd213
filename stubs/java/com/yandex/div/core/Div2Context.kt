// Stand-in for DivKit (the maker's renderer, not rebuilt): the context that div views are made in, with the
// configuration that they are built with.
package com.yandex.div.core

import android.view.ContextThemeWrapper

/** DivKit's configuration, as the SDK's shrunk name `T9.i_2` holds it. */
typealias DivConfiguration = T9.i_2

open class Div2Context(
    baseContext: ContextThemeWrapper,
    val divConfiguration: DivConfiguration,
) : ContextThemeWrapper(baseContext, baseContext.theme)
