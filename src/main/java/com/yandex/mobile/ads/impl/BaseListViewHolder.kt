package com.yandex.mobile.ads.impl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder of the debug panel's lists that shows one kind of [ListUnit]. */
internal abstract class BaseListViewHolder<T : ListUnit>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(unit: T)
}
