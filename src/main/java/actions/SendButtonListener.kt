package actions

import android.view.View
import com.yandex.attachments.common.ui.EditorBrick

/**
 * Click on the editor's main send button; [kind] is the value the editor passes in.
 */
class SendButtonListener(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The main button sends the normal result; the auxiliary button sends with aux = true.
        brick.sendResult(false)
    }
}
