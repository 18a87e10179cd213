package com.yandex.mobile.ads.impl

import android.view.View

/**
 * ViewHolder for a single ad unit view.
 */
internal class AdUnitViewHolder(itemView: View) : BaseListViewHolder<ListUnit.AdUnit>(itemView) {

    /**
     * The ad unit carries no data of its own to show.
     */
    override fun bind(unit: ListUnit.AdUnit) {
        // Nothing to bind.
    }
}
