package app.business.ui

import app.crop.TextStickerBrick
import ui.colorpicker.ColorItem

/**
 * Palette tap callback shared by the editors; [kind] selects the action and [target] must be of
 * the type that kind casts it to.
 */
class FunctionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (ColorItem.ColorOption) -> Unit {

    override fun invoke(option: ColorItem.ColorOption) {
        when (kind) {
            // A style picked in the text sticker editor: the text takes its colours as the box
            // toggle does (contrast colour on the style's box with a background, the style's
            // colour on none without) and the picked style is checked.
            3 -> {
                val brick = target as TextStickerBrick
                val editText = (brick.views() as TextStickerBrick.Views).editText
                brick.selectedStyle = option
                if (editText.needBackground) {
                    editText.setTextColor(option.colorId)
                    editText.bgColor = option.colorValue
                } else {
                    editText.setTextColor(option.colorValue)
                    editText.bgColor = 0
                }
                brick.adapter.selectItem(option)
            }
            else -> throw IllegalArgumentException("Unknown palette callback kind $kind")
        }
    }
}
