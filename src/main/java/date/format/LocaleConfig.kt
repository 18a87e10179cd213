package date.format

import ui.locale.LocaleProvider

/**
 * Carries the locale provider and makes the date formatters of the app's local time.
 */
class LocaleConfig(val localeProvider: LocaleProvider) {

    fun dateFormatter(type: DateFormatType): DateFormatter = DateFormatter(localeProvider, type, false)
}
