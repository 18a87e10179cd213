/*
 * Shows the fixed feed placeholder string in whatever layout and container id it is given; the
 * layout root must be a TextView.
 */
package feed.ui

import android.view.View
import android.widget.TextView
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import app.ui2.TextBinder

class ResourceTextItem(
    layoutRes: Int,
    containerId: Int
) : BaseViewItem(layoutRes, containerId) {
    override fun bindView(view: View) {
        TextBinder.bind(view as TextView, Text.Res(
            R.string.feed_placeholder_text,
            null
        ).getFinalText(view.context))
    }
}
