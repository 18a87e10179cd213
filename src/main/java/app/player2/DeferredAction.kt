/*
 * Holds several unrelated zero-argument actions in one Function0, and its integer kind decides on
 * each invoke how the shared target is cast and what is done with it. Kinds 0, 1 and 3 act for
 * their side effects and return Unit, while kinds 4, 5 and the fallback return a value. Kind 2
 * requests focus for a focus-requester node. It first walks that node and its marked delegates,
 * then searches its children depth first until a FocusTargetNode is found. The two helpers at the
 * bottom reach Compose traversal functions by reflection, so that walk depends on those functions
 * existing at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package app.player2

import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.findChildCorrespondingToFocusEnter
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.text.input.TextInputServiceAndroid
import kotlin.jvm.functions.Function0
import net.playerutils.AppInfoProvider
import com.google.android.exoplayer2.PlaybackParameters

/** Runs one of several small actions on [target], selected by [kind]. */
internal class DeferredAction(
    private val kind: Int,
    private val target: Any?,
) : Function0<Any?> {

    /**
     * A target of the wrong type for its kind fails with ClassCastException. Any kind outside 0 to
     * 5 casts the target to the fallback type and returns it unchanged.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val wrapper = target as ExoPlayerWrapper
                val playbackParameters = wrapper.exoPlayer.playbackParameters
                // Only the speed is set back to 1.0; the current pitch is carried over.
                val normalSpeed = PlaybackParameters(1.0f, playbackParameters.pitch)
                wrapper.exoPlayer.setPlaybackParameters(normalSpeed)
                return Unit
            }
            1 -> {
                (target as I2.v_2).n()
                return Unit
            }
            2 -> {
                // Stays false when no FocusTargetNode is reached, and kind 2 then returns false.
                var result = false
                val owner: FocusRequesterModifierNode = target as FocusRequesterModifierNode
                var node: Modifier.Node? = owner.node
                // Created only when a DelegatingNode has more than one marked delegate; it holds
                // the delegates that are not followed at once.
                var pending: MutableVector<Modifier.Node>? = null
                // 0x400 marks nodes that may hold a focus target
                while (true) {
                    // Used when the found target cannot take focus itself:
                    // findChildCorrespondingToFocusEnter picks one of its children, and that
                    // child's requestFocus result becomes the result.
                    val onFocusFound: (FocusTargetNode) -> Boolean = { it.requestFocus() }
                    if (node == null) {
                        // nothing found in the owner itself: search its children
                        val self = owner.node
                        // The child search needs an attached node, so a detached owner throws here
                        // instead of returning false.
                        if (!self.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Stack of branch heads; taking from the end makes the search depth first.
                        val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                        val firstChild = self.child
                        if (firstChild == null) {
                            // With no modifier child, the search goes on into the children of the
                            // owner's layout node.
                            addLayoutNodeChildren(branches, self)
                        } else {
                            branches.add(firstChild)
                        }
                        search@ while (branches.isNotEmpty()) {
                            var child: Modifier.Node? = branches.removeAt(branches.size - 1)
                            // A branch whose aggregate set lacks the bit holds no candidate, so
                            // the walk skips to its layout children.
                            if ((child.aggregateChildKindSet and 0x400) == 0) {
                                addLayoutNodeChildren(branches, child)
                                continue
                            }
                            while (child != null) {
                                if ((child.kindSet and 0x400) != 0) {
                                    var delegates: MutableVector<Modifier.Node>? = null
                                    while (child != null) {
                                        if (child is FocusTargetNode) {
                                            // The first target found ends the whole search, even
                                            // if a later one could accept focus.
                                            result = if (child.fetchFocusProperties().canFocus) child.requestFocus() else child.findChildCorrespondingToFocusEnter(FocusDirection.Enter, onFocusFound)
                                            break@search
                                        }
                                        if ((child.kindSet and 0x400) != 0 && child is DelegatingNode) {
                                            var delegate = child.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    // Example with marked delegates A and B: A becomes
                                                    // current; on reaching B, A is pushed, current is
                                                    // cleared and B is pushed, so both are popped later,
                                                    // B first.
                                                    if (++count == 1) {
                                                        child = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                        }
                                                        if (child != null) {
                                                            delegates.add(child)
                                                            child = null
                                                        }
                                                        delegates.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // Exactly one marked delegate means the walk simply
                                            // moves into it without using the stack.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // A node with zero or several marked delegates, or one
                                        // that neither is a target nor delegates, resumes with the
                                        // next held-back delegate; pop gives null once none
                                        // remain.
                                        child = pop(delegates)
                                    }
                                    // Only the first marked node of a branch is examined; nodes
                                    // further down that chain are not searched.
                                    break
                                }
                                // Nodes without the bit are passed by, moving down the chain.
                                child = child.child
                            }
                        }
                        // After the child search the outer loop ends, whether or not a target was
                        // found.
                        break
                    }
                    // The owner's node and its marked delegates are checked before any child, so a
                    // target there wins.
                    if (node is FocusTargetNode) {
                        result = if (node.fetchFocusProperties().canFocus) node.requestFocus() else node.findChildCorrespondingToFocusEnter(FocusDirection.Enter, onFocusFound)
                        break
                    }
                    if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                        var delegate = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++count == 1) {
                                    node = delegate
                                } else {
                                    if (pending == null) {
                                        pending = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (node != null) {
                                        pending.add(node)
                                        node = null
                                    }
                                    pending.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // When no single delegate was followed, the next held-back delegate is taken;
                    // a null here sends the loop into the child search.
                    node = pop(pending)
                }
                return result
            }
            3 -> {
                (target as V3.f_2).visibility = View.VISIBLE
                return Unit
            }
            4 -> return (target as AppInfoProvider).getAppInfo()
            5 -> {
                val view = (target as TextInputServiceAndroid).view
                // Passing false as fullEditor gives a plain, non-editor input connection on the
                // service's view.
                return BaseInputConnection(view, false)
            }
            else -> return target as ob.b_2.a_2
        }
    }
}

// Compose keeps these two helpers of its node traversal private to its node package.
private val delegatableNodeKt = Class.forName("androidx.compose.ui.node.DelegatableNodeKt")

/** Pushes the head nodes of the layout node's children onto [stack]. */
private fun addLayoutNodeChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node?) {
    // The method is looked up and made accessible again on every call; nothing is cached.
    delegatableNodeKt.getDeclaredMethod("addLayoutNodeChildren", MutableVector::class.java, Modifier.Node::class.java)
        .apply { isAccessible = true }.invoke(null, stack, node)
}

/** Removes and returns the last node of [stack]; null when the stack is null or empty. */
private fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
    delegatableNodeKt.getDeclaredMethod("pop", MutableVector::class.java)
        .apply { isAccessible = true }.invoke(null, stack) as Modifier.Node?
