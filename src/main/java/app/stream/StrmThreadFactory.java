/*
 * Wraps a delegate thread factory: each thread comes from the delegate and is then renamed
 * YP:StrmManager, replacing whatever name the delegate gave it.
 */
package app.stream;

import java.util.concurrent.ThreadFactory;

public final class StrmThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;

    public StrmThreadFactory(ThreadFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.delegate.newThread(r);
        thread.setName("YP:StrmManager");
        return thread;
    }
}
