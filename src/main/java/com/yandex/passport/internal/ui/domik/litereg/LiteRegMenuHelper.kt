/*
 * Wires the skip action of the lite registration screens to a menu: the skip item is shown only
 * when isSkipAllowed returns true at inflation time, and choosing it reports the skip before
 * running it.
 */
package com.yandex.passport.internal.ui.domik.litereg

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.yandex.passport.R

internal class LiteRegMenuHelper(
    val skip: () -> Unit,
    val isSkipAllowed: () -> Boolean,
    val reportSkip: () -> Unit,
) {
    fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passport_social_reg, menu)
        menu.findItem(R.id.action_skip).isVisible = isSkipAllowed()
    }

    fun handleMenuItem(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_skip -> {
                reportSkip()
                skip()
                return true
            }
        }
        return false
    }
}
