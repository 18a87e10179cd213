/*
 * Tracks idle state as a bit set of blockers and runs queued actions once every blocker is
 * cleared. Adding a blocker only sets its bit. Removing one clears the bit and then drains the
 * queue in FIFO order while the set stays zero.
 */
package app.feed;

import logging.Logger;
import app.tasks2.SwitchHandler;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class IdleStateObserver {
    public int idleStateFlags;
    @NotNull
    public final LinkedList<Function0<Unit>> pendingOnIdle;

    public IdleStateObserver() {
        this.pendingOnIdle = new LinkedList<>();
    }

    public final void addIdleBlocker(int newFlag) {
        int state;
        state = this.idleStateFlags | newFlag;
        IdleStateObserver idleStateObserver = this;
        idleStateObserver.idleStateFlags = state;
        if (Logger.isEnabled()) {
            Logger.d("IdleStateObserver", SwitchHandler.buildPrefixed(newFlag, "registerNotIdleState ", ". State is ").append(state).toString());
        }
    }

    public final void removeIdleBlocker(int flagToRemove) {
        int state;
        // flag ^ -1 equals ~flag, so only that bit is cleared: 0b101 with 0b001 removed leaves
        // 0b100, which is not idle, so the queue keeps waiting.
        state = this.idleStateFlags & (flagToRemove ^ -1);
        IdleStateObserver idleStateObserver = this;
        idleStateObserver.idleStateFlags = state;
        if (Logger.isEnabled()) {
            Logger.d("IdleStateObserver", SwitchHandler.buildPrefixed(flagToRemove, "unregisterNotIdleState ", ". State is ").append(state).toString());
        }
        // Run queued actions while nothing blocks the idle state; an action may block it again.
        while (idleStateObserver.idleStateFlags == 0 && !idleStateObserver.pendingOnIdle.isEmpty()) {
            idleStateObserver.pendingOnIdle.pop().invoke();
        }
    }
}
