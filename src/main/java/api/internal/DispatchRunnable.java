/*
 * Runnable that picks its job from the task type given to the constructor and casts the payload to
 * match. Type 0 cancels one notification at most once, guarded by a static flag. Any other type
 * calls a() on the payload unless CrashGuard reports this runnable as disabled, and any throwable
 * from it goes to CrashGuard.handle.
 */
package api.internal;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import availability.AvailabilityChecker;
import availability.AvailabilityNotifications;
import safety.CrashGuard;

public final class DispatchRunnable implements Runnable {

    public final Object payload;

    public final int taskType;

    public DispatchRunnable(int n, Object object) {
        this.taskType = n;
        this.payload = object;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                PostProductInsertAdapter postProductInsertAdapter = (PostProductInsertAdapter) this.payload;
                AvailabilityChecker checker = postProductInsertAdapter.availabilityChecker;
                Context context = postProductInsertAdapter.context;
                // getClass() only null-checks the checker, which is otherwise unused here.
                checker.getClass();
                // Cancel the availability error notification only once.
                if (AvailabilityNotifications.cancelled.getAndSet(true)) return;
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    // A null NotificationManager is skipped, yet the flag is already set, so no
                    // later run will try again.
                    if (notificationManager != null) {
                        notificationManager.cancel(10436);
                    }
                }
                catch (SecurityException securityException) {
                    // A SecurityException from the lookup or the cancel is logged at debug level
                    // and swallowed; the flag stays set.
                    Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", securityException);
                }
                return;
            }
            default:
                // Only 0 is tested, so types 1, 2 and so on all take this path. A payload of the
                // wrong class fails the cast inside the try and also ends in CrashGuard.handle.
                if (CrashGuard.isDisabled(this)) return;
                try {
                    com.facebook.b_2 callback = (com.facebook.b_2) this.payload;
                    callback.a();
                }
                catch (Throwable throwable) {
                    CrashGuard.handle(throwable, this);
                }
                return;
        }
    }
}
