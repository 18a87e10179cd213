/*
 * Turns an ExoPlayer Format into a language label for a track list; the title and subtitle are
 * read from string resources.
 */
package player.tracks

import com.google.android.exoplayer2.Format
import resources.ResourceProvider
import java.util.Locale

internal class LanguageLabeler(
    private val resourceProvider: ResourceProvider
) : TextFormatter {

    override val title: String
        get() = resourceProvider.getString(2132018565)

    override val subtitle: String
        get() = resourceProvider.getString(2132018567)

    override fun format(format: Format): String {
        // Track label first, then the Russian display name of the language, then the raw language tag.
        val trackLabel = format.label.takeUnless { it.isNullOrBlank() }
        // Tags that are blank or "und" are skipped; for example, "en" gives the Russian display
        // name "английский".
        val localizedLabel = format.language.takeUnless { it.isNullOrBlank() || it == "und" }
            ?.let { Locale.forLanguageTag(it).getDisplayLanguage(Locale("ru")) }
            .takeUnless { it.isNullOrBlank() || it == "und" }
        val label = trackLabel
            ?: localizedLabel
            ?: format.language.takeUnless { it.isNullOrBlank() }
            ?: resourceProvider.getString(2132018569)


        // Only the first character is upper-cased, so "английский" becomes "Английский", and text
        // that is already capitalised is left as it is.
        return label.replaceFirstChar { firstChar ->
            if (firstChar.isLowerCase()) firstChar.titlecase(Locale.ROOT) else firstChar.toString()
        }
    }
}
