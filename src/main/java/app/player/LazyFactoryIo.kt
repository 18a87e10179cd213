package app.player

import app.crop.TextStickerBrick
import com.yandex.attachments.common.ui.crop.CropController

/**
 * One callback shared by the crop and text sticker editors; [kind] selects the action and
 * [target] must be of the type that kind casts it to.
 */
class LazyFactoryIo(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Unit, Runnable {

    override fun invoke() {
        when (kind) {
            // The zoom animation has ended: the image is brought into the crop bounds again, which
            // now only pans it when it still sticks out.
            1 -> (target as CropController).animateIntoBounds()
            // Back on the text field closes the editor as its cancel button does: the keyboard is
            // hidden and the text committed.
            else -> {
                val brick = target as TextStickerBrick
                brick.inputMethodManager.hideSoftInputFromWindow(brick.rootView.windowToken, 0)
                brick.commitText()
            }
        }
    }

    override fun run() = invoke()
}
