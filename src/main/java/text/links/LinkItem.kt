/*
 * Pairs a link's Text with the action run when that link is tapped.
 */
package text.links

import com.yandex.rhythm.core.Text

class LinkItem(
    val text: Text,
    val action: () -> Unit
)
