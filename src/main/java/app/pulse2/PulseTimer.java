/*
 * Pairs a listener list with a RunnableScheduler built around a SwitchRunnable that holds this
 * timer. stopPulse halts the scheduler and notifies listeners.
 */
package app.pulse2;

import app.interop.SwitchRunnable;

import com.yandex.pulse.utils.RunnableScheduler;

import java.util.ArrayList;

public final class PulseTimer {

    public final ArrayList listeners = new ArrayList();
    public final RunnableScheduler scheduler;

    public long lastTimestamp;

    public PulseTimer() {

        this.scheduler = new RunnableScheduler(new SwitchRunnable(
                17,
                this
        ));
    }

    public final void stopPulse() {

        // Only a running scheduler is stopped and reported, so calling stopPulse twice notifies
        // listeners once.
        if (this.scheduler.isRunning()) {

            this.scheduler.stop();

            // Uses a for-each loop, so a listener that adds or removes list entries from onStopped
            // triggers a ConcurrentModificationException.
            for (PulseTimerListener stopped : (ArrayList<PulseTimerListener>) this.listeners) {
                stopped.onStopped();
            }
        }
    }

    public interface PulseTimerListener {

        void onStopped();

        void onUpdate(PulseFlags pulse);
    }
}
