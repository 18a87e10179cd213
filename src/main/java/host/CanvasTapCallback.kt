package host

import com.yandex.attachments.common.ui.EditorBrick

/**
 * A touch on the editor canvas that hits no entity: an open sticker panel closes and the editor's
 * controls come back. [kind] is the value the editor passes in.
 */
class CanvasTapCallback(
    @JvmField val kind: Int,
    @JvmField val brick: EditorBrick,
) : () -> Unit {
    override fun invoke() {
        if (brick.hideStickerPanel()) {
            brick.updateVisibility()
        }
    }
}
