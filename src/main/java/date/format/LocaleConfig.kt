package date.format

import locale.LocaleProvider

/**
 * Only carries the locale provider.
 */
class LocaleConfig(val localeProvider: LocaleProvider)
