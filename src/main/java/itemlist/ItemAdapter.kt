package itemlist

import android.view.View

/** A list adapter whose item views hand their clicks to their holders. */
interface ItemAdapter {

    /** One item's holder; it handles a click on the item's [view]. */
    interface ItemViewHolder {

        fun onItemClick(view: View)
    }
}
