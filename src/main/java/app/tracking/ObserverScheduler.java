/*
 * BaseAliveTracker subclass that hands its log configs and scheduled executor to the base class
 * and keeps a TrackingObserver in a final field.
 */
package app.tracking;

import java.util.concurrent.ScheduledExecutorService;

import ru.yandex.video.player.impl.tracking.TrackingObserver;

public final class ObserverScheduler extends BaseAliveTracker {

    public final TrackingObserver observer;

    public ObserverScheduler(TrackingObserver observer, AliveStateBatcher.LogConfigs configs, ScheduledExecutorService service) {
        super(configs, service);
        this.observer = observer;
    }
}
