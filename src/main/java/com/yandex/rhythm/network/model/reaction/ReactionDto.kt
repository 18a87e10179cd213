/*
 * Moshi model wrapping one non-null reaction state read from reaction_state.
 */
package com.yandex.rhythm.network.model.reaction

import com.squareup.moshi.Json

data class ReactionDto(
    @Json(name = "reaction_state")
    val reactionState: ReactionStateDto,
)
