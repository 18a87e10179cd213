/*
 * Pairs an item holder with its position and caches the holder's div and view type.
 */
package app.div.rebind

import itembuilder.ItemHolder

abstract class BaseToken(
    val item: ItemHolder,
    val position: Int,
) {
    val type = item.div.viewType()
    val div = item.div
}
