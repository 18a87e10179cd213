package utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import kotlinx.serialization.json.Json
import java.io.File

/** The JSON settings the AB config is read and stored with: unknown keys are skipped. */
fun Json.Default.createDefault(): Json = Json {
    ignoreUnknownKeys = true
}

/** True in the app's main process, whose name is the package name. */
fun isMainProcess(context: Context): Boolean {
    val processName = if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        runCatching { File("/proc/${Process.myPid()}/cmdline").readText().trimEnd('\u0000') }.getOrNull()
    }
    return processName == context.packageName
}
