package host

import android.view.View
import com.yandex.attachments.common.ui.EditorBrick
import insets.InsetsListener
import insets.ViewInsets

/**
 * Keeps the editor's bottom panel above the navigation bar: its bottom padding is the bottom
 * inset. The insets are passed on unchanged. [kind] is the value the editor passes in.
 */
class PanelInsetsListener(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : InsetsListener {
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottomInset())
        return insets
    }
}
