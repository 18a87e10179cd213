package app.imageeditor

/**
 * The view that draws the editor's entities; an entity asks it to redraw when it changes.
 */
interface RootView {
    fun invalidate()
}
