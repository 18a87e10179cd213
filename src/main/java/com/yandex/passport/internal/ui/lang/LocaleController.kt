package com.yandex.passport.internal.ui.lang

import android.content.Context
import com.yandex.passport.internal.helper.LocaleHelper

/**
 * Applies the SDK's language to its screens, from [context] and the [localeHelper] that reads the
 * language of the properties. Only its constructor is called (by `helper.MultiTypeProvider`, type 4,
 * and handed on by `di.module.LangAnalyticsSlothProvider`).
 */
internal class LocaleController(
    val context: Context,
    val localeHelper: LocaleHelper,
)
