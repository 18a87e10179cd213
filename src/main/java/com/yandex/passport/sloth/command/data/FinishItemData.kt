package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The user menu item the page finished with, and the result it gives for it.
 */
@Serializable
data class FinishItemData(
    val itemName: String,
    val result: String? = null,
)
