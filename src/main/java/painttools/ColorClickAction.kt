package painttools

import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment
import ui.colorpicker.ColorItem

/** A tap on a colour in the finger paint palette: the pen takes that colour and it is checked. */
class ColorClickAction(private val fragment: FingerPaintFragment) : (ColorItem.ColorOption) -> Unit {
    override fun invoke(option: ColorItem.ColorOption) {
        fragment.currentColor = option
        fragment.fingerPaintController.setColor(option.colorValue, option.colorName)
        fragment.colorsAdapter.selectItem(option)
    }
}
