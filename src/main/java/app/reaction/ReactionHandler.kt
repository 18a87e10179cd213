package app.reaction

/**
 * Receives the id of an item whose reaction state changed.
 */
fun interface ReactionHandler {
    suspend fun emit(id: String)
}
