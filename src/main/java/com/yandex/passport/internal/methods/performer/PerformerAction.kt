// AndroidComposeView and its views handler are internal to Compose UI
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.yandex.passport.internal.methods.performer

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import com.yandex.passport.internal.methods.PassportMethod
import drag.DragState
import androidx.compose.ui.viewinterop.AndroidViewHolder as InteropView
import logging.LogLevel
import logging.Logger
import playback.PlaybackStateHolder
import player.PlayerCommands

/**
 * Each subclass is a deferred action with no arguments that does its work only when invoked and
 * returns a value. Because the class is sealed, the set of actions is fixed to the four nested
 * here.
 */
internal sealed class PerformerAction : () -> Any? {
    class PerformMethod(
        private val performer: MethodPerformer,
        private val method: PassportMethod
    ) : PerformerAction() {
        override fun invoke(): Any? {
            // The performer's Result is returned as is, not unwrapped, so callers receive failures
            // as values. The result is logged only when the Logger reports itself enabled.
            val result = performer.perform(method)
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, message = "performMethod resulted in $result")
            }
            return result
        }
    }

    class RemoveInteropView(
        private val composeView: AndroidComposeView,
        private val holder: InteropView
    ) : PerformerAction() {
        override fun invoke(): Any {
            val handler = composeView.androidViewsHandler
            // The holder is detached from the views handler first, and then both maps are cleared.
            // The holder's layout node is removed from holderToLayoutNode, and that node is used
            // as the key to drop the reverse entry from layoutNodeToHolder.
            handler.removeViewInLayout(holder)
            val layoutNodeToHolder = composeView.androidViewsHandler.layoutNodeToHolder
            val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(holder)
            layoutNodeToHolder.remove(layoutNode)
            holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            return Unit
        }
    }

    class ResetPlaybackState(
        private val stateHolder: PlaybackStateHolder,
        private val commands: PlayerCommands
    ) : PerformerAction() {
        override fun invoke(): Any {
            // Commands are released before the state is set to Idle, so anyone observing the state
            // sees Idle only after release has run.
            commands.release()
            stateHolder.state.value = PlaybackStateHolder.State.Idle
            return Unit
        }
    }

    class SetNativeRemoteKey(
        private val dragState: DragState,
        private val anchor: Any?
    ) : PerformerAction() {
        override fun invoke(): Any {
            val state = dragState.animator
            val mapping = dragState.lookup()

            val position = mapping.indexOf(anchor)
            // A NaN index means the anchor has no known position in the lookup. Only a real index
            // moves the animator there and clears anchorIndex.
            if (!position.isNaN()) {
                state.jumpTo(position, 0f)
                dragState.anchorIndex = null
            }
            // the new remote key is set even when it has no known position
            dragState.setRemoteKey(anchor)
            return Unit
        }
    }
}
