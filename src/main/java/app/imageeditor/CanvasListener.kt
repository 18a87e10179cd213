package app.imageeditor

/**
 * Hears the editor canvas's drag of an entity: the drag starting, and the entity leaving the
 * remove target without being removed. Both do nothing unless overridden.
 */
interface CanvasListener {
    fun onStickerStartDrag() {}

    fun onRemoveCancel() {}
}
