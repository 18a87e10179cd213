/*
 * Turns an ExoPlayer track Format into a string, and exposes title and subtitle strings.
 */
package player.tracks

import com.google.android.exoplayer2.Format

interface TextFormatter {
    fun format(trackFormat: Format): String

    val subtitle: String

    val title: String
}
