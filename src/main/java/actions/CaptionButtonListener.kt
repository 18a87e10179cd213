package actions

import android.view.View
import com.yandex.attachments.common.ui.EditorBrick
import editor.EditorEvent

/**
 * Click on the editor's caption tool: the edit is reported and the screen is asked to open the
 * text input. [kind] is the value the editor passes in.
 */
class CaptionButtonListener(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        brick.reportEditEnter("text")
        brick.events.setValue(EditorEvent.EVENT_EDITOR_TEXT_TAPPED)
    }
}
