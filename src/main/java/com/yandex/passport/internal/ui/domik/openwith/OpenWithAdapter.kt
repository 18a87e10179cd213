/*
 * Adapter for a RecyclerView of apps, each cell showing an item's name and icon bitmap. Each view
 * holder remembers the item it last bound, and a tap on a cell passes that item to the callback
 * given to the constructor.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R

class OpenWithAdapter(
    val onElementClicked: (OpenWithItem) -> Unit
) : RecyclerView.Adapter<OpenWithAdapter.OpenWithViewHolder>() {

    /**
     * Public and mutable: callers fill it directly and must notify the adapter themselves after
     * changing it.
     */
    val items = ArrayList<OpenWithItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OpenWithViewHolder, position: Int) {
        val item = items[position]
        // Stored on the holder because holders are recycled; the click listener then reports the
        // item now shown, not the one first bound.
        holder.item = item
        holder.titleView.text = item.name
        holder.imageView.setImageBitmap(item.icon)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): OpenWithViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.passport_item_open_with, container, false)
        return OpenWithViewHolder(view)
    }

    inner class OpenWithViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.text)!!
        val imageView = itemView.findViewById<ImageView>(R.id.image)!!

        init {
            itemView.setOnClickListener {
                // A tap before any bind finds item still null and is ignored.
                val item = item ?: return@setOnClickListener
                onElementClicked(item)
            }
        }

        var item: OpenWithItem? = null
    }
}
