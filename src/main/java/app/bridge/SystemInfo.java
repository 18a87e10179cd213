/*
 * Gathers static device facts. Display metrics are cached on first request. Each other value sits
 * in its own nested holder class, so it is computed once, when that holder is first used.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructUtsname;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("ObsoleteSdkInt")
public final class SystemInfo {

    public static final AtomicReference<DisplayMetrics> cachedMetrics = new AtomicReference<>(null);

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Fast path without locking. The second check inside the lock keeps two racing callers
        // from both querying the display.
        DisplayMetrics metrics = cachedMetrics.get();
        if (metrics != null) {
            return metrics;
        }
        synchronized (cachedMetrics) {
            DisplayMetrics existing = cachedMetrics.get();
            if (existing != null) {
                return existing;
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics newMetrics = new DisplayMetrics();
            display.getMetrics(newMetrics);
            cachedMetrics.set(newMetrics);
            return newMetrics;
        }
    }

    public static final class BuildFingerprint {
        /**
         * Keeps at most the first 128 characters of the fingerprint.
         */
        public static final String buildFingerprint = Build.FINGERPRINT.substring(0, Math.min(Build.FINGERPRINT.length(), 128));
    }

    public static final class Machine {
        public static final String machineArch;

        static {
            StructUtsname utsname = Os.uname();
            // Falls back to Build.CPU_ABI when uname yields null.
            machineArch = utsname != null ? utsname.machine : Build.CPU_ABI;
        }
    }

    public static final class CpuCount {
        public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    }

    public static final class TotalMemory {
        public static final long totalMemoryBytes;

        static {
            long physPages = Os.sysconf(OsConstants._SC_PHYS_PAGES);
            long pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
            // sysconf returns -1 when a value is unavailable, which gives 0. Otherwise, for
            // example, 2,000,000 pages of 4096 bytes give 8,192,000,000 bytes.
            totalMemoryBytes = (physPages == -1 || pageSize == -1) ? 0 : pageSize * physPages;
        }
    }

    public static final class PageSize {
        public static final long pageSize;

        static {
            long value = Os.sysconf(OsConstants._SC_PAGESIZE);
            // A zero or negative result falls back to 4096 bytes.
            pageSize = value <= 0 ? 4096 : value;
        }
    }

    public static final class ClockTicks {
        public static final long clockTicksPerSecond;

        static {
            long value = Os.sysconf(OsConstants._SC_CLK_TCK);
            // A zero or negative result falls back to 100 ticks per second.
            clockTicksPerSecond = value <= 0 ? 100L : value;
        }
    }
}
