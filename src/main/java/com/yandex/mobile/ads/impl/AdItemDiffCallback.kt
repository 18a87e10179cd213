/*
 * Tells DiffUtil how to compare list items; both the identity check and the content check defer to
 * the item's own isSameAs.
 */
package com.yandex.mobile.ads.impl

import androidx.recyclerview.widget.DiffUtil

internal class AdItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(prevItem: ListItem, newItem: ListItem): Boolean {
        return prevItem.isSameAs(newItem)
    }

    override fun areContentsTheSame(prevItem: ListItem, newItem: ListItem): Boolean {
        return prevItem.isSameAs(newItem)
    }
}
