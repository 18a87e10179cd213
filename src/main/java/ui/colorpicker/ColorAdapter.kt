/*
 * Binds a list of ColorItem entries to ColorCircleView rows. Selection lives in the items'
 * isChecked flags. selectItem moves the check mark and refreshes only the old and new rows. Clicks
 * reach it through an ItemClickListener in mode 0.
 */
package ui.colorpicker

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources

class ColorAdapter(val items: ArrayList<ColorItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun selectItem(item: ColorItem) {
        // At least one item must already be checked, or oldIndex is -1 and the lookup below
        // throws.
        val oldIndex = items.indexOfFirst { it.isChecked }
        val newIndex = items.indexOf(item)

        items[oldIndex].isChecked = false
        // Reselecting the checked item unchecks and rechecks it, and notifies the same row twice.
        item.isChecked = true

        notifyItemChanged(oldIndex)
        notifyItemChanged(newIndex)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val colorHolder = holder as ColorViewHolder

        val itemCur = items[position]

        // Set first, because onDraw reads currItem to choose what to paint.
        colorHolder.listItemView.currItem = itemCur
        when (itemCur) {
            is ColorItem.ColorOption -> {
                // Clears any icon left from a toggle item when this view is reused.
                colorHolder.listItemView.setImageDrawable(null)
                colorHolder.listItemView.fillColor = itemCur.colorValue
            }

            is ColorItem.ToggleItem -> {
                colorHolder.listItemView.setImageDrawable(
                    AppCompatResources.getDrawable(colorHolder.listItemView.context, itemCur.itemId),
                )
                colorHolder.listItemView.scaleType = ImageView.ScaleType.CENTER
            }
        }

        // Forces a redraw, since fillColor and currItem changes alone do not.
        colorHolder.listItemView.invalidate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val outerSize = parent.context.resources.getDimensionPixelSize(2131165276)
        val innerSize = parent.context.resources.getDimensionPixelSize(2131165275)

        val colorView = ColorCircleView(parent.context)
        // Width and height come from two separate dimension resources.
        colorView.layoutParams = ViewGroup.LayoutParams(outerSize, innerSize)
        return ColorViewHolder(colorView)
    }

    inner class ColorViewHolder(val listItemView: ColorCircleView) : RecyclerView.ViewHolder(listItemView) {
        init {
            // Mode 0 makes the listener treat this holder and adapter as a color-list click.
            itemView.setOnClickListener(ItemClickListener(this, 0, this@ColorAdapter))
        }
    }
}
