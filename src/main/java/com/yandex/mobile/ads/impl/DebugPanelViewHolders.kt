/*
 * Binds each kind of debug panel list row to its layout. Every holder looks up its views by id on
 * each bind, fills them from the unit, and wires clicks or switch changes to the action callbacks
 * it was built with. Holders are reused for other units, so each bind replaces the listeners set
 * by the previous one. The switch and mediation adapter holders also clear state left by the last
 * unit before applying the new one.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.yandex.mobile.ads.R

/** The view holders of the debug panel's rows, one per row layout. */
internal class ActionViewHolder(
    private val onAction: (DebugAction) -> Unit,
    itemView: View,
) : BaseListViewHolder<ListUnit.ActionButton>(itemView) {
    override fun bind(unit: ListUnit.ActionButton) {
        // requireViewById throws when the inflated layout lacks this id, so every row layout bound
        // here must contain it.
        val button = ViewCompat.requireViewById<Button>(itemView, R.id.debug_panel_button)
        button.text = unit.title
        // The listener captures this unit, so a rebound holder's click sends the newly bound
        // unit's action rather than an earlier one.
        button.setOnClickListener { onAction(unit.action) }
    }
}

internal class HeaderViewHolder(itemView: View) : BaseListViewHolder<ListUnit.Header>(itemView) {
    override fun bind(unit: ListUnit.Header) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_title).text = unit.title
    }
}

internal class KeyValueViewHolder(itemView: View) : BaseListViewHolder<ListUnit.KeyValue>(itemView) {
    override fun bind(unit: ListUnit.KeyValue) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_title).text = unit.key
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_value).text = unit.value
    }
}

/** Only a TOGGLE switch asks for an action when it is turned. */
internal class SwitchViewHolder(
    itemView: View,
    private val onAction: (DebugAction) -> Unit,
) : BaseListViewHolder<ListUnit.Switch>(itemView) {
    override fun bind(unit: ListUnit.Switch) {
        val switch = ViewCompat.requireViewById<CompoundButton>(itemView, R.id.debug_panel_switch)
        // Detaching the listener first keeps the isChecked assignment below from firing the
        // previous unit's listener and sending a toggle the user never made.
        switch.setOnCheckedChangeListener(null)
        switch.text = unit.title
        switch.isChecked = unit.isChecked
        switch.setOnCheckedChangeListener { _, isChecked ->
            if (unit.switchType == DebugPanelItem.SwitchItem.SwitchType.TOGGLE) {
                onAction(DebugPanelAction.SwitchToggled(isChecked))
            }
        }
    }
}

/** Shows an adapter's name and logo; the logo is loaded through [imageLoader]. */
internal class MediationAdapterViewHolder(
    itemView: View,
    private val imageLoader: DebugImageLoader,
    private val onAction: (DebugAction) -> Unit,
    private val onInfoAction: (DebugAction) -> Unit,
) : BaseListViewHolder<ListUnit.MediationAdapter>(itemView) {
    /**
     * The logo load started by the last bind, kept so that a rebind can cancel it before a late
     * result for an earlier unit lands in this row.
     */
    private var logoTask: ImageLoading.ImageLoadTask? = null

    override fun bind(unit: ListUnit.MediationAdapter) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_title).text = unit.name
        itemView.setOnClickListener { onAction(unit.action) }
        // The row and its button send different actions: a tap anywhere on the row sends action,
        // while the button sends infoAction.
        ViewCompat.requireViewById<Button>(itemView, R.id.debug_panel_button).setOnClickListener { onInfoAction(unit.infoAction) }
        val logo = ViewCompat.requireViewById<ImageView>(itemView, R.id.debug_panel_logo)
        // Clearing first keeps the previous unit's logo from showing while the new one loads, or
        // at all when the new unit has no logo URL.
        logo.setImageDrawable(null)
        logoTask?.cancel()
        // A null logoUrl starts no load and leaves logoTask null, so the logo stays empty.
        logoTask = unit.logoUrl?.let { url ->
            imageLoader.loadImage(url, object : ImageLoading.ImageLoadCallback {
                override fun onSuccess(result: ImageLoading.ImageLoadResult) = logo.setImageBitmap(result.bitmap)

                // A failed load leaves the logo cleared by the earlier setImageDrawable(null).
                override fun onError() = Unit
            })
        }
    }
}

internal class AdUnitsViewHolder(
    itemView: View,
    private val onAction: (DebugAction) -> Unit,
) : BaseListViewHolder<ListUnit.AdUnits>(itemView) {
    override fun bind(unit: ListUnit.AdUnits) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_title).text = unit.title
        itemView.setOnClickListener { onAction(unit.action) }
    }
}

internal class AdUnitItemViewHolder(
    private val onAction: (DebugAction) -> Unit,
    itemView: View,
) : BaseListViewHolder<ListUnit.AdUnitItem>(itemView) {
    override fun bind(unit: ListUnit.AdUnitItem) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.debug_panel_title).text = unit.adUnitId
        itemView.setOnClickListener { onAction(unit.action) }
    }
}
