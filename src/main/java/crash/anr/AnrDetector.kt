/*
 * Polls the ActivityManager for processes of this app that are not responding, captures the main
 * thread's stack as a JSON array of strings, and saves it as a crash report. checkTask exposes
 * AnrCheckTask, a Runnable that looks up the ActivityManager and calls checkProcessErrors.
 * lastReport is state shared across checks: a stack equal to the last saved one is not saved
 * again. Both entry points return early while CrashGuard marks them as crashing, and pass any
 * Throwable to CrashGuard.
 */
package crash.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentData as CrashReport
import com.facebook.internal.instrument.InstrumentUtility as ReportFiles
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

internal object AnrDetector {

    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val uid = Process.myUid()

    @JvmField
    var lastReport = ""

    @JvmField
    val checkTask = AnrCheckTask

    object AnrCheckTask : Runnable {

        override fun run() {
            if (CrashGuard.isObjectCrashing(this)) {
                return
            }

            try {
                val activityManager = FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
                checkProcessErrors(activityManager)
            } catch (_: Exception) {
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
            }
        }
    }

    @JvmStatic
    fun checkProcessErrors(activityManager: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) {
            return
        }

        try {
            // A null list means no process is in an error state, so the method returns without
            // saving anything.
            val processesInErrorState =
                activityManager.processesInErrorState ?: return
            for (processErrorStateInfo in processesInErrorState) {
                // Only this app's processes that are not responding (condition 2).
                if (processErrorStateInfo.condition != 2 || processErrorStateInfo.uid != uid) continue
                // The stack comes from the main thread at the time of the check, not from the
                // error info.
                val mainLooper = Looper.getMainLooper()
                val thread = mainLooper.thread
                val stackTrace = thread.stackTrace
                val jSONArray = JSONArray()
                for (stackTraceElement in stackTrace) {
                    jSONArray.put(stackTraceElement.toString())
                }
                val jSONArray2 = jSONArray.toString()
                // While the main thread stays stuck, repeated checks build the same JSON, so only
                // the first is saved; threads not judged SDK-related are never saved.
                if (jSONArray2 != lastReport && ReportFiles.isSDKRelatedThread(thread)) {
                    lastReport = jSONArray2
                    CrashReport.Builder
                        .build(processErrorStateInfo.shortMsg, jSONArray2)
                        .save()
                }
            }

        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, AnrDetector::class.java)
        }
    }
}
