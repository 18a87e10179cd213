package app.player2

import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.functions.Function0
import net.welterex.AppInfoProvider
import com.google.android.exoplayer2.PlaybackParameters

/** Runs one of several small actions on [target], selected by [kind]. */
internal class DeferredAction(
    private val kind: Int,
    private val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val wrapper = target as ExoPlayerWrapper
                val playbackParameters = wrapper.exoPlayer.playbackParameters
                // Builds parameters with speed 1.0 and keeps the current value of the second
                // field, then applies them.
                val normalSpeed = PlaybackParameters(1.0f, playbackParameters.pitch)
                wrapper.exoPlayer.setPlaybackParameters(normalSpeed)
                return Unit
            }
            1 -> {
                (target as I2.v_2).n()
                return Unit
            }
            2 -> {
                var result = false
                // Walks the owner's node chain for the first FocusTargetNode, then falls back to a
                // depth-first search of its children.
                val owner: G0.k_2.c_2 = target as Y.K_2
                var node: G0.k_2.c_2? = owner.b_4
                var pending: w0.b_2<G0.k_2.c_2>? = null
                // 0x400 marks nodes that may hold a focus target
                while (true) {
                    // The same callback object is passed for every focus target found, whether in
                    // the chain or in the children.
                    val onFocusFound = L0.E_2.h
                    if (node == null) {
                        // nothing found in the owner itself: search its children
                        val self = owner.b_4
                        if (!self.n) {
                            // Searching the children of a detached node throws instead of
                            // returning false.
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = w0.b_2(arrayOfNulls<G0.k_2.c_2>(16))
                        val firstChild = self.g
                        if (firstChild == null) {
                            // A node with no child of its own pushes its children onto the stack
                            // through the helper.
                            f1.k_2.a(branches, self)
                        } else {
                            branches.b(firstChild)
                        }
                        search@ while (branches.m()) {
                            var child: G0.k_2.c_2? = branches.o(branches.d - 1) as G0.k_2.c_2
                            // A whole subtree whose aggregate flags lack 0x400 holds no focus
                            // target and is expanded without being checked node by node.
                            if ((child.e_4 and 0x400) == 0) {
                                f1.k_2.a(branches, child)
                                continue
                            }
                            while (child != null) {
                                if ((child.d and 0x400) != 0) {
                                    var delegates: w0.b_2<G0.k_2.c_2>? = null
                                    while (child != null) {
                                        if (child is FocusTargetNode) {
                                            // A target whose first flag is set goes through one
                                            // call; any other goes through the search call with
                                            // direction 7.
                                            result = if (child.H1().a) L0.J_2.g(child) else L0.g_2.e(child, 7, onFocusFound)
                                            break@search
                                        }
                                        if ((child.d and 0x400) != 0 && child is f1.m_2) {
                                            var delegate = child.p
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.d and 0x400) != 0) {
                                                    // One matching delegate is followed directly; a
                                                    // second or later one moves all matches into a stack
                                                    // popped one by one.
                                                    if (++count == 1) {
                                                        child = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = w0.b_2(arrayOfNulls<G0.k_2.c_2>(16))
                                                        }
                                                        if (child != null) {
                                                            delegates.b(child)
                                                            child = null
                                                        }
                                                        delegates.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.g
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // Pops the next queued delegate; null ends the inner loop
                                        // once the stack is empty.
                                        child = f1.k_2.b(delegates)
                                    }
                                    break
                                }
                                child = child.g
                            }
                        }
                        break
                    }
                    if (node is FocusTargetNode) {
                        result = if (node.H1().a) L0.J_2.g(node) else L0.g_2.e(node, 7, onFocusFound)
                        break
                    }
                    if ((node.d and 0x400) != 0 && node is f1.m_2) {
                        var delegate = node.p
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.d and 0x400) != 0) {
                                if (++count == 1) {
                                    node = delegate
                                } else {
                                    if (pending == null) {
                                        pending = w0.b_2(arrayOfNulls<G0.k_2.c_2>(16))
                                    }
                                    if (node != null) {
                                        pending.b(node)
                                        node = null
                                    }
                                    pending.b(delegate)
                                }
                            }
                            delegate = delegate.g
                        }
                        // With exactly one match the loop continues on that delegate without
                        // touching the pending stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Popping from an empty or null pending stack returns null, which moves the
                    // search on to the children.
                    node = f1.k_2.b(pending)
                }
                return result
            }
            3 -> {
                (target as V3.f_2).visibility = View.VISIBLE
                return Unit
            }
            4 -> return (target as AppInfoProvider).getAppInfo()
            5 -> {
                val view = (target as l0.z_2).a
                // The connection is created with full editor mode turned off.
                return BaseInputConnection(view, false)
            }
            else -> return target as ob.b_2.a_2
        }
    }
}
