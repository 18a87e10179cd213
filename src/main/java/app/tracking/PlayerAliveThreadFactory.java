/*
 * Decorates a delegate thread factory: each thread it returns is created by the delegate and then
 * renamed YP:PlayerAliveLogger, overriding the delegate's name.
 */
package app.tracking;

import java.util.concurrent.ThreadFactory;

public final class PlayerAliveThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;

    public PlayerAliveThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread aliveThread = this.delegate.newThread(runnable);
        aliveThread.setName("YP:PlayerAliveLogger");
        return aliveThread;
    }
}
