package widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.yandex.rhythm.onboarding.welcome.R

/**
 * The selectable items of a welcome onboarding screen, one view per item in [container]; a tap
 * hands the item's id to [onItemClick].
 */
class AccountItemsView(
    val container: ViewGroup,
    private val inflater: LayoutInflater,
) {
    var onItemClick: ((String) -> Unit)? = null

    fun render(items: List<Item>) {
        // Views are reused by position; extra ones are removed when the list shrinks.
        while (container.childCount > items.size) {
            container.removeViewAt(container.childCount - 1)
        }
        items.forEachIndexed { index, item ->
            val view = container.getChildAt(index) as CheckedTextView?
                ?: (inflater.inflate(R.layout.item_onboarding_category, container, false) as CheckedTextView)
                    .also { container.addView(it) }
            view.text = item.title
            view.isChecked = item.isSelected
            view.setOnClickListener { onItemClick?.invoke(item.id) }
        }
    }

    data class Item(
        val id: String,
        val title: String,
        val isSelected: Boolean,
    )
}
