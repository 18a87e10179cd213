/*
 * Picker entries: ColorOption is always selectable, while ToggleItem is selectable only when its
 * flag is set, which defaults to false. Both start unchecked.
 */
package ui.colorpicker

sealed class ColorItem(open val isSelectable: Boolean) {
    abstract var isChecked: Boolean

    class ColorOption(
        val colorValue: Int,
        val colorId: Int,
        val colorClickedCallback: (ColorOption) -> Unit,
        val colorName: String,
    ) : ColorItem(true) {
        override var isChecked: Boolean = false
    }

    class ToggleItem @JvmOverloads constructor(
        var itemId: Int,
        val selectable: Boolean = false,
        val itemClickedCallback: (ToggleItem) -> Unit,
    ) : ColorItem(selectable) {
        /**
         * Returns the same flag that the constructor passes to the superclass.
         */
        override val isSelectable: Boolean
            get() = selectable

        override var isChecked: Boolean = false
    }
}
