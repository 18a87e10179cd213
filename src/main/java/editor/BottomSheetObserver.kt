package editor

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.attachments.common.ui.EditorBrick

/**
 * Follows the editor's stickers sheet: while it is open the editor's controls are hidden, and
 * they come back when it closes. Two observers of the same editor are equal, so a new one can
 * remove the one added before.
 */
class BottomSheetObserver(@JvmField val brick: EditorBrick) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> brick.setAlpha(0f)
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> brick.setAlpha(1f)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun equals(other: Any?): Boolean = other is BottomSheetObserver && other.brick === brick

    override fun hashCode(): Int = System.identityHashCode(brick)
}
