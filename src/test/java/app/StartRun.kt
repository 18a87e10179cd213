package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The start command: runs the app (its own Application and launcher activity from the manifest) as
 * the device would, with the backend stand-in on this machine, then writes what the screen shows.
 * Not part of the test suite (its name does not end in Test); run it with
 * `mvn -o -B install -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.*=...]`.
 *
 * Settings (system properties):
 * - `start.link`: a deep link opened on start (ACTION_VIEW with that data);
 * - `start.extras`: `key=value,key=value` string extras of the start intent;
 * - `start.steps`: `;`-separated steps after start: `tap:NAME` (view id name or shown text),
 *   `type:ID=TEXT` (typed into the view with that id name), `wait:MS`, `back`;
 * - `start.settle`: ms to let the app work after each step (default 3000);
 * - `start.out`: output folder (default target/start-run): screen.png, views.txt, backend.txt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRun {

    @Test
    fun run() {
        val out = File(System.getProperty("start.out") ?: "target/start-run").apply { mkdirs() }
        val settle = (System.getProperty("start.settle") ?: "3000").toLong()
        BackendServer().use { backend ->
            pointAppAt(backend.baseUrl)
            // The device creates the manifest\'s providers before Application.onCreate; Robolectric does not.
            com.yandex.rhythm.InternalContentProvider().onCreate()
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            System.getProperty("start.link")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            settle(settle)
            val steps = System.getProperty("start.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            for (step in steps) {
                val activity = controller.get()
                val root = activity.window.decorView
                when {
                    step.startsWith("tap:") -> {
                        val target = step.removePrefix("tap:")
                        val view = findView(root, target) ?: error("no view to tap: $target")
                        check(view.performClick() || view.callOnClick()) { "view $target took no tap" }
                    }
                    step.startsWith("type:") -> {
                        val target = step.removePrefix("type:").substringBefore('=')
                        val view = findView(root, target) as? EditText ?: error("no text field: $target")
                        view.requestFocus()
                        view.setText(step.substringAfter('='))
                    }
                    step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
                    step == "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                    else -> error("unknown step: $step")
                }
                println("StartRun: $step")
                settle(settle)
            }
            val activity = controller.get()
            writeScreen(activity, File(out, "screen.png"))
            File(out, "views.txt").writeText(dump(activity.window.decorView))
            File(out, "backend.txt").writeText(backend.log.joinToString("\n", postfix = "\n"))
            println("StartRun: wrote ${out.absolutePath}/screen.png, views.txt, backend.txt")
            controller.pause().stop().destroy()
        }
    }

    /**
     * The app reads its API base from its `base_config` preferences (RhythmConfig). They are written
     * before the application starts, as a settings file on the device would be.
     */
    private fun pointAppAt(baseUrl: String) {
        val dataDir = RuntimeEnvironment.getTempDirectory().create("com.yandex.rhythm-dataDir")
        val prefs = dataDir.resolve("shared_prefs").toFile().apply { mkdirs() }
        File(prefs, "base_config.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"base_url_key\">$baseUrl</string>\n</map>\n",
        )
    }

    /** Lets the app work: runs the main looper as its clock advances and gives its threads time. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findView(root: View, target: String): View? {
        val id = root.resources.getIdentifier(target, "id", root.context.packageName)
        if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        return visible(root).firstOrNull { it is TextView && it.text?.toString() == target }
            ?.let { clickableAncestor(it) }
    }

    private fun clickableAncestor(view: View): View {
        var current: View? = view
        while (current != null) {
            if (current.isClickable) return current
            current = current.parent as? View
        }
        return view
    }

    private fun visible(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    private fun dump(root: View): String = buildString {
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            append("  ".repeat(depth)).append(view.javaClass.name)
            if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { append(" #").append(it) }
            append(" [").append(view.left).append(',').append(view.top).append("][")
                .append(view.right).append(',').append(view.bottom).append(']')
            if (view is TextView && !view.text.isNullOrEmpty()) append(" \"").append(view.text).append('"')
            if (view.isClickable) append(" clickable")
            append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    private fun writeScreen(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
