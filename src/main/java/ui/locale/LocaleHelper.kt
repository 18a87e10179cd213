/*
 * Switches the app to Russian by setting the default Locale, the resources configuration and
 * AppCompat's application locales, and reports whether it changed anything.
 */
package ui.locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleHelper {

    val RUSSIAN = Locale("ru", "RU")

    /**
     * @return true if [RUSSIAN] locale was applied. false otherwise.
     * */
    fun applyRussianLocale(baseContext: Context): Boolean {
        val resources = baseContext.resources
        val config = Configuration(resources.configuration)
        val locales: LocaleList = config.locales
        // Only the first locale's language is compared, so ru-BY first counts as Russian and
        // nothing changes, while en-US first or an empty list triggers the switch.
        if (locales.isEmpty || locales.get(0).language != RUSSIAN.language) {
            Locale.setDefault(RUSSIAN)
            config.setLocale(RUSSIAN)
            resources.updateConfiguration(config, resources.displayMetrics)
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(RUSSIAN))
            return true
        }
        return false
    }
}
