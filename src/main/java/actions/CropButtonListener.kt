package actions

import android.view.View
import com.yandex.attachments.common.ui.EditorBrick

/**
 * Click on the editor's crop tool; [kind] is the value the editor passes in.
 */
class CropButtonListener(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        brick.startCrop()
    }
}
