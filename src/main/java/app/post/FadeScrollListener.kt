/*
 * Drives one view from snap-scroll updates: it is hidden while the holder counts as visible, and
 * its alpha falls as progress rises.
 */
package app.post

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class FadeScrollListener(val view: View) : VisibilityListener<RecyclerView.ViewHolder> {
    override fun onSnapScrollUpdate(holder: RecyclerView.ViewHolder, progress: Float, visible: Boolean) {
        view.isVisible = !visible
        view.alpha = 1 - progress
    }
}
