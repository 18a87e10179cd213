/*
 * Labels a video track by its height, so height 720 gives "720p"; the title and subtitle come from
 * string resources.
 */
package player.tracks

import com.google.android.exoplayer2.Format
import resources.ResourceProvider

internal class ResolutionLabeler(
    private val resourceProvider: ResourceProvider
) : TextFormatter {

    override val title: String
        get() = resourceProvider.getString(2132018565)

    override val subtitle: String
        get() = resourceProvider.getString(2132018567)

    override fun format(format: Format) = buildString {
        append(format.height)
        append('p')
    }
}
