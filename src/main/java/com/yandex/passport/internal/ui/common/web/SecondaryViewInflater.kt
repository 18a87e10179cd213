package com.yandex.passport.internal.ui.common.web

/** The tablet form's inflater: the same as [LayoutInflateFunction]. */
internal typealias SecondaryViewInflater = LayoutInflateFunction
