package editor

import android.view.View
import com.yandex.attachments.common.ui.EditorBrick

/**
 * Click on the editor's top left button, which leaves the editor as back does. [kind] is the
 * value the editor passes in.
 */
class PlayButtonListener(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        brick.handleBack()
    }
}
