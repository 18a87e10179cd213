/*
 * Holds title text with optional left and right icon ids, null by default.
 */
package feed.post.button

import com.yandex.rhythm.core.Text

data class TextButtonData(
    val title: Text,
    val leftIconId: Int? = null,
    val rightIconId: Int? = null
)
