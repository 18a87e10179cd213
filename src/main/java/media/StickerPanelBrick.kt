package media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.analytics.Analytics
import bricks.BrickBinder

/**
 * The editor's sticker search panel, bound into the activity's own view. It starts hidden; the
 * editor shows it with [container] and clears [Views.searchInput] when it hides it.
 */
class StickerPanelBrick(
    val metrica: Analytics,
    val listener: Any,
) : BrickBinder() {

    class Views(val searchInput: EditText)

    /** The panel's root inside the bound view; its visibility is the panel's. */
    lateinit var container: View

    override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        val panel = FrameLayout(container.context)
        panel.visibility = View.GONE
        val searchInput = EditText(container.context)
        searchInput.setSingleLine(true)
        panel.addView(searchInput, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.container = panel
        return Views(searchInput)
    }
}
