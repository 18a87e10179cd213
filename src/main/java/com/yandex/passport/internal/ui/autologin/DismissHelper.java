/*
 * Runs a callback once a fixed time has passed since the screen was first created, measured on the
 * elapsed-realtime clock. The callback fires only while the activity is resumed: pausing cancels
 * the pending run, and resuming schedules it again for whatever time is left. A saved bundle can
 * supply the original creation time, so recreation does not restart the count. The constructor
 * registers the helper as a lifecycle observer.
 */
package com.yandex.passport.internal.ui.autologin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.yandex.passport.internal.ui.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class DismissHelper implements LifecycleObserver {
    public final long createTime;
    public final Function0 onTimeout;

    public final class TimeoutRunnable implements Runnable {
        public TimeoutRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            DismissHelper.this.onTimeout.invoke();
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long timeoutMillis;
    public final TimeoutRunnable timeoutRunnable;

    public DismissHelper(@NonNull BaseActivity baseActivity, Bundle bundle, @NonNull Function0 function0, long j) {
        this.timeoutRunnable = new TimeoutRunnable();
        this.onTimeout = function0;
        this.timeoutMillis = j;
        if (bundle == null) {
            this.createTime = SystemClock.elapsedRealtime();
        } else {
            // A bundle without the create_time key falls back to the current time, which starts a
            // fresh count.
            this.createTime = bundle.getLong("create_time", SystemClock.elapsedRealtime());
        }
        baseActivity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.handler.removeCallbacks(this.timeoutRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Example: with a 5000 ms timeout and a resume 2000 ms after creation, the delay is 3000
        // ms. If the timeout has already passed, the delay is zero or negative, and the callback
        // runs as soon as the main looper gets to it.
        this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis - (SystemClock.elapsedRealtime() - this.createTime));
    }
}
