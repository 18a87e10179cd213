package com.yandex.rhythm.network.model.reaction

import P8.e_2

/**
 * NONE is sent explicitly as "none" rather than as an absent value.
 */
enum class ReactionStateDto {

    @e_2(name = "like")
    LIKE,

    @e_2(name = "dislike")
    DISLIKE,

    @e_2(name = "none")
    NONE,
}
