package ui.locale

import java.util.Locale

/**
 * The locale the app runs in (LocaleHelper sets it as the default at start).
 */
class LocaleProvider {
    operator fun invoke(): Locale = Locale.getDefault()
}
