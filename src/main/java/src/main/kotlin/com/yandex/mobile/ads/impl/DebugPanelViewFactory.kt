/*
 * Turns a layout resource id, used as the view type, into the matching debug panel view holder.
 * Holders that produce actions get lambdas that forward to onAction, and the mediation adapter
 * holder also gets the image loader. Any view type not listed falls back to AdUnitViewHolder, so a
 * new layout must be added here or it will silently get that fallback holder.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import com.yandex.mobile.ads.R

internal class DebugPanelViewFactory(
    val onAction: (DebugAction) -> Unit,
    private val imageLoader: DebugImageLoader
) {

    fun createViewHolder(itemView: View, viewType: Int): DebugPanelViewHolder {
        return when (viewType) {
            // This holder forwards its clicks to onAction.
            R.layout.debug_panel_item_action_button -> ActionViewHolder({ onAction(it) }, itemView)
            R.layout.deubg_panel_item_header -> HeaderViewHolder(itemView)
            R.layout.deubg_panel_item_key_value -> KeyValueViewHolder(itemView)
            R.layout.debug_panel_item_switch -> SwitchViewHolder(
                itemView,
                { onAction(it) }
            )
            // This holder takes two separate callbacks, and both are routed to the same onAction.
            R.layout.debug_panel_item_mediation_adapter -> MediationAdapterViewHolder(itemView, imageLoader, { onAction(it) }, { onAction(it) })
            R.layout.debug_panel_item_ad_units -> AdUnitsViewHolder(itemView, { onAction(it) })
            R.layout.debug_panel_item_ad_unit -> AdUnitItemViewHolder({ onAction(it) }, itemView)
            else -> AdUnitViewHolder(itemView)
        }
    }
}
