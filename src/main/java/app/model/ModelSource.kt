package app.model

/**
 * Component that holds a screen's model; the model outlives the screen's views.
 */
interface ModelSource<M> {
    val model: M
}
