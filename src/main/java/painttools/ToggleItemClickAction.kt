package painttools

import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment
import ui.colorpicker.ColorItem

/** A tap on the eraser in the finger paint palette: the pen erases until a colour is tapped. */
class ToggleItemClickAction(private val fragment: FingerPaintFragment) : (ColorItem.ToggleItem) -> Unit {
    override fun invoke(item: ColorItem.ToggleItem) {
        val controller = fragment.fingerPaintController
        controller.pen.isEraser = true
        controller.view.setPen(controller.pen)
        fragment.colorsAdapter.selectItem(item)
    }
}
