/*
 * Bundles the four views found in createView so later callbacks reach them through
 * holder<ViewHolder>().
 */
package app.stickers

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

data class ViewHolder(
        val grid: RecyclerView,
        val stickersContainer: FrameLayout,
        val error: TextView,
        val backStub: View
)
