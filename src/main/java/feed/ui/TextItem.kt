/*
 * Shows one string resource in a full or compact text layout; both share one container id and need
 * a TextView root.
 */
package feed.ui

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.yandex.rhythm.R

class TextItem(
    @StringRes val textRes: Int,
    compact: Boolean
) : BaseViewItem(
    if (compact) R.layout.item_feed_text_compact else R.layout.item_feed_text,
    R.id.container_simple_text
) {
    override fun bindView(view: View) {
        (view as TextView).setText(textRes)
    }
}
