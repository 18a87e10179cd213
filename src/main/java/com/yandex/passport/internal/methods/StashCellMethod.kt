/*
 * Carries a stash cell name as a String through the StashCellMethod2.INSTANCE codec, and maps it
 * back to the matching StashKey on demand.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashKey

internal class StashCellMethod(cellValue: String) : ValueMethod<String>(StashCellMethod2.INSTANCE, cellValue) {

    fun getCell(): StashKey {
        val value = value
        // Matches against each StashKey's value; an unknown string throws IllegalStateException
        // instead of returning null.
        return StashKey.values().find { it.value == value }
            ?: throw IllegalStateException("no such cell $value")
    }
}
