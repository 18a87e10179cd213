package date.format

import ui.locale.LocaleProvider

/**
 * Only carries the locale provider.
 */
class LocaleConfig(val localeProvider: LocaleProvider)
