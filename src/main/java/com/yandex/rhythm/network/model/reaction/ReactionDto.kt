package com.yandex.rhythm.network.model.reaction

import P8.e_2

/**
 * The state is non-nullable and has no default, so the key must be present.
 */
data class ReactionDto(
    @e_2(name = "reaction_state")
    val reactionState: ReactionStateDto,
)
