/*
 * Supplies the chooser's menu RecyclerView from a mutable items list, which
 * AttachChooserController.showMenu replaces before it notifies the adapter. onCreateViewHolder
 * inflates one row layout for each item. onBindViewHolder then tints that item's icon and label
 * with the configured secondary text colour. Row taps reach the MenuSelectionListener through
 * MenuItemViewHolder.
 */
package app.chooser2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityDelegates
import app.callback.ActionClickListener
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.chooser.menu.ChooserMenu

class MenuAdapter(
    val listener: AttachChooserController.MenuSelectionListener,
    val uiConfig: UiConfiguration
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ChooserMenu.Item>()

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(
            LayoutInflater.from(group.context).inflate(2131558469, group, false),
            listener,
            uiConfig
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The icon is mutated before tinting, so the colour filter does not affect other users of the
     * same drawable resource. The !! throws if iconRes cannot be loaded, and the bounds are set to
     * the drawable's intrinsic size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prefs = holder as MenuItemViewHolder
        val item = items[position]
        prefs.item = item
        val color = prefs.itemView.resources.getColor(prefs.uiConfig.secondaryTextColorRes)
        prefs.label.setTextColor(color)
        val contextResolver = prefs.context
        val drawable = ResourcesCompat.getDrawable(
            contextResolver.resources,
            item.iconRes,
            contextResolver.theme
        )!!.mutate()
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        prefs.label.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        prefs.label.setText(item.nameRes)
    }

    /**
     * The chooser's menu panel and its action buttons, which are enabled or disabled together
     * (the panel is dimmed while they are disabled).
     */
    class MenuHolder(val panel: View, val buttons: List<View>)

    /**
     * Holds the row's current item, set by onBindViewHolder, so the click listener on the row
     * container can reach it through this holder. The label gets the shared button accessibility
     * delegate.
     */
    class MenuItemViewHolder(
        view: View,
        val listener: AttachChooserController.MenuSelectionListener,
        val uiConfig: UiConfiguration
    ) : RecyclerView.ViewHolder(view) {
        val label: TextView
        var item: ChooserMenu.Item? = null
        val context = view.context

        init {
            ViewCompat.requireViewById<View>(view, 2131361940).setOnClickListener(ActionClickListener(7, this))
            label = ViewCompat.requireViewById<TextView>(view, 2131361941)
            label.setAccessibilityDelegate(AccessibilityDelegates.buttonDelegate)
        }
    }
}
