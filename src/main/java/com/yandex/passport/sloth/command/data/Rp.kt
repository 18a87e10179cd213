/*
 * Serializable pair of id and name strings, both required and non-null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class Rp(val id: String, val name: String)
