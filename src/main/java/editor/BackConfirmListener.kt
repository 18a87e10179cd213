package editor

import android.content.DialogInterface
import com.yandex.attachments.common.ui.EditorBrick

/**
 * Positive button of the discard dialog shown on back: leaves the editor.
 */
class BackConfirmListener(
    @JvmField val brick: EditorBrick,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        brick.confirmExit()
    }
}
