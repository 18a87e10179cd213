/*
 * A base view holder that can inflate its own layout from a resource id. It passes the parent for
 * layout params but does not attach the view, since RecyclerView attaches it later.
 */
package app.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class LayoutViewHolder : RecyclerView.ViewHolder {

    constructor(parent: ViewGroup, @LayoutRes layoutResId: Int) : super(
        LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
    )

    constructor(view: View) : super(view)
}
