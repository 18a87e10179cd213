package com.yandex.passport.internal.helper

import com.yandex.passport.internal.properties.Properties
import java.util.Locale

/**
 * The language of the SDK's screens: the host app's preferred locale, when it set one.
 */
class LocaleHelper(private val properties: Properties) {

    class State(val locale: Locale?)

    fun getState(): State = State(properties.preferredLocale)
}
