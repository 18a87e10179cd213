/*
 * Reads two dimension resources once, at construction, and keeps them as whole pixel sizes for
 * horizontal and vertical padding.
 */
package post.products

import com.yandex.rhythm.R
import com.yandex.rhythm.RhythmApplication

class PostProductsDimens(
    application: RhythmApplication
) {
    val horizontalPaddingPx = application.resources.getDimensionPixelSize(R.dimen.four_x)

    val verticalPaddingPx = application.resources.getDimensionPixelSize(R.dimen.justWand)
}
