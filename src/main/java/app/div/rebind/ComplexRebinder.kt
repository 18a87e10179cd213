/*
 * Rebinds a new div tree onto the views built for an old one by pairing old and new nodes. rebind
 * starts the walk from both roots. rebindToken pairs children by type, collectToken indexes
 * leftover old nodes, and matchToken places leftover new nodes. State builds up in the instance's
 * collections and pool, so reset must run between rebinds.
 */
package app.div.rebind

import android.view.ViewGroup
import app.data.repository.ExpressionResolver
import comparison.DivComparator
import divmodel.DivData
import divview.DivBinder
import divview.DivView
import itembuilder.ItemHolderFactory
import java.util.LinkedList

class ComplexRebinder(
    val div2View: DivView,
    val divBinder: DivBinder,
    val oldResolver: ExpressionResolver,
    val newResolver: ExpressionResolver,
) {
    var dirty = false

    /**
     * Tokens whose views are taken for reuse: those left with unequal leftover child counts in
     * rebindToken, plus every pending token's view at the end of rebind.
     */
    val reusedTokens = mutableSetOf<ViewToken>()
    val reboundTokens = mutableListOf<ViewToken>()

    /**
     * Old tokens without a div id, waiting for a new token of the same type in matchToken.
     */
    val unmatchedTokens = mutableListOf<ViewToken>()
    val pendingTokens = mutableListOf<PendingToken>()
    val tokensById = mutableMapOf<String, ViewToken>()
    val viewPool = ReusableViewPool()

    /**
     * Returns false when either state is missing or a pending token has no view; the return inside
     * all exits rebind itself.
     */
    fun rebind(oldDivData: DivData, newDivData: DivData, oldRootView: ViewGroup): Boolean {
        val oldState = div2View.findState(oldDivData) ?: return false
        val oldItem = ItemHolderFactory.create(oldState.div, oldResolver)
        val oldToken = ViewToken(oldItem, 0, oldRootView, null)
        val newState = div2View.findState(newDivData) ?: return false
        val newItem = ItemHolderFactory.create(newState.div, newResolver)
        val newToken = PendingToken(newItem, 0, null)
        if (oldToken.type == newToken.type) {
            rebindToken(oldToken, newToken)
        } else {
            collectToken(oldToken)
            matchToken(newToken)
        }
        // Views taken by pending tokens are no longer available in the pool
        if (!pendingTokens.all { pending ->
                val token = pending.viewToken ?: return false
                val type = token.type
                // Only the first pool entry holding the same view instance is removed; a type with
                // no pool list is skipped.
                val list = viewPool.viewsByType[type]
                if (list != null) {
                    val iterator = list.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        }
                        val element = iterator.next()
                        if (element.view == token.view) {
                            iterator.remove()
                            break
                        }
                    }
                }
                reusedTokens.add(token)
                true
            }
        ) {
            return false
        }
        return true
    }

    fun reset() {
        dirty = false
        viewPool.viewsByType.clear()
        viewPool.positions.clear()
        reusedTokens.clear()
        reboundTokens.clear()
        unmatchedTokens.clear()
        pendingTokens.clear()
        tokensById.clear()
    }

    fun collectToken(token: ViewToken) {
        // Old nodes with an id go into tokensById, and a later duplicate id replaces the earlier
        // one; nodes without an id go to unmatchedTokens.
        token.div.data().id?.also { divId ->
            tokensById[divId] = token
        } ?: unmatchedTokens.add(token)

        token.children(null).forEach(::collectToken)
    }

    fun matchToken(token: PendingToken) {
        // An unmatched old token of the same type wins first; the return skips the id lookup and
        // the children, since rebindToken pairs the children itself.
        unmatchedTokens.find { token.type == it.type }?.also { existingToken ->
            unmatchedTokens.remove(existingToken)
            rebindToken(existingToken, token)
            return
        }
        val divId = token.div.data().id
        val existingToken = divId?.let { tokensById[it] }
        // Reuse by id requires the same id, the same div class, and DivComparator equivalence of
        // both data under their own resolvers.
        if (divId != null && existingToken != null
            && existingToken.div.javaClass == token.div.javaClass
            && DivComparator.areEquivalent(
                existingToken.div.data(),
                token.div.data(),
                oldResolver,
                newResolver,
                null
            )
        ) {
            tokensById.remove(divId)
            reboundTokens.add(
                ViewToken(
                    token.item,
                    token.position,
                    existingToken.view,
                    parent = existingToken.parent
                )
            )
        } else {
            pendingTokens.add(token)
        }
        token.children().forEach(::matchToken)
    }

    fun rebindToken(existingToken: ViewToken, newToken: PendingToken) {
        val newView = ViewToken(
            newToken.item,
            newToken.position,
            existingToken.view,
            existingToken.parent
        )
        newToken.viewToken = newView
        // Children are paired greedily by type in old-child order: old [A, B, B] against new [B,
        // A] pairs A and B, leaving one old B and no new child.
        val newChildren = newToken.children().toMutableList()
        val oldChildren = mutableListOf<ViewToken>()
        for (oldChild in existingToken.children(newView)) {
            val newChild = newChildren.find { it.type == oldChild.type }
            if (newChild != null) {
                rebindToken(oldChild, newChild)
                newChildren.remove(newChild)
            } else {
                oldChildren.add(oldChild)
            }
        }
        // Continuing that example, 1 leftover against 0 puts the view in reusedTokens; equal
        // counts put it in the pool under its type.
        if (newChildren.size != oldChildren.size) {
            reusedTokens.add(newView)
        } else {
            viewPool.viewsByType.getOrPut(newView.type) {
                LinkedList()
            }.add(newView)
        }
        oldChildren.forEach(::collectToken)
        newChildren.forEach(::matchToken)
    }

    class UnsupportedRebindException(
        type: Class<*>,
    ) : IllegalArgumentException() {
        override val message: String = "$type is unsupported by complex rebind"
    }
}
