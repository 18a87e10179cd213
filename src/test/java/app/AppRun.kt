package app

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.Closeable
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import okhttp3.OkHttpClient
import okhttp3.Request
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.rhythm.network.model.startup.Config
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The host's part of a run, shared by the start command and the job tests: points the app at the
 * backend stand-in, starts its Application and launcher activity from the manifest as the device
 * would (optionally with a deep link), lets it work, and taps, types and reads its views.
 */
class AppRun(
    val backend: BackendServer,
    link: String? = null,
    extras: Map<String, String> = emptyMap(),
    /** The sign-in service stand-in that the login SDK is pointed at, if the run needs one. */
    passport: PassportServer? = null,
    /** Whether notifications are on on the device (off: the start offers to turn them on). */
    notifications: Boolean = true,
) : Closeable {

    val controller: ActivityController<Activity>

    init {
        pointAppAt(backend.baseUrl, passport?.baseUrl)
        // The backend asks the sign-in service whose account a token is.
        passport?.let { p -> backend.accounts.tokenOwner = { token -> p.accountOfToken(token)?.let { it.login to it.displayName } } }
        // A device draws frames on its display's vsync, not at once: frame callbacks that post the
        // next frame would otherwise never let the looper go idle.
        ShadowChoreographer.setPaused(true)
        // Robolectric's paused clock hands each vsync to the display receiver that registered first,
        // where a device's display serves each one: the UI thread's choreographer is made before the
        // app's threads make theirs (the video player's frame-release thread), or its frames stop.
        android.view.Choreographer.getInstance()
        // A device's runtime has the HTTP client and the JSON reflection loaded and compiled; here
        // their first use instruments them, which on a loaded machine outlasted the app's 3 s bound
        // on the first start's config load (the config's flags are then dropped for the run). The
        // run makes that request once before the app starts, and forgets it.
        runCatching {
            OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "app/config").build()).execute().use { response ->
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Config::class.java).fromJson(response.body!!.string())
            }
        }
        backend.log.remove("GET app/config")
        backend.requests.firstOrNull { it.first == "GET app/config" }?.let(backend.requests::remove)
        // The device creates the manifest's providers before Application.onCreate; Robolectric does not.
        com.yandex.rhythm.InternalContentProvider().onCreate()
        val app = RuntimeEnvironment.getApplication()
        if (!notifications) shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        link?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        // The device's system UI: its navigation bar is shown below the window.
        val navigationBars = WindowInsetsCompat.Type.navigationBars()
        ViewCompat.dispatchApplyWindowInsets(
            controller.get().window.decorView,
            WindowInsetsCompat.Builder().setInsets(navigationBars, Insets.of(0, 0, 0, 24))
                .setVisible(navigationBars, true).build(),
        )
    }

    /** The activities that [follow] started over the launcher one, each with the one that started it. */
    private val started = ArrayList<Pair<ActivityController<Activity>, ShadowActivity.IntentForResult>>()

    /** The intents that [follow] found meant for other apps (a browser ...), in order. */
    val outside = ArrayList<Intent>()

    /** The shown activity: the last one [follow] started and is not finished, else the launcher one. */
    val activity: Activity get() = started.lastOrNull()?.first?.get() ?: controller.get()

    /**
     * Starts the activity that the shown one asked the system for, as the system would, and shows
     * it; [settle] hands its result back to its caller once it finishes. Null if none was asked for.
     */
    fun follow(): Activity? {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return null
        // Another app's screen (a browser for a URL) is not run here: its intent is kept.
        if (request.intent.component == null) {
            outside += request.intent
            return follow()
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(request.intent.component!!.className) as Class<Activity>
        started += Robolectric.buildActivity(activityClass, request.intent).setup() to request
        return activity
    }

    private fun deliverResults() {
        while (started.isNotEmpty() && started.last().first.get().isFinishing) {
            val (finished, request) = started.removeAt(started.size - 1)
            val result = shadowOf(finished.get())
            finished.pause().stop().destroy()
            // By the request's own code: Robolectric's lookup by intent mixes up two starts of one screen.
            shadowOf(activity).internalCallDispatchActivityResult(null, request.requestCode, result.resultCode, result.resultIntent)
        }
    }

    /** The screen that the app's navigation shows now (the nav host's primary fragment). */
    val screen: Fragment?
        get() = (controller.get() as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * The app reads its API base from its `base_config` preferences (RhythmConfig). They are written
     * before the application starts, as a settings file on the device would be.
     */
    private fun pointAppAt(baseUrl: String, passportUrl: String?) {
        // A later start in the same run finds the app's data directory as the first one left it.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.yandex.rhythm-dataDir")
        val prefs = dataDir.resolve("shared_prefs").toFile().apply { mkdirs() }
        // The login SDK's host (passport_host_key) is read by app/account/PassportInitializer.
        val passportEntry = passportUrl?.let { "    <string name=\"passport_host_key\">$it</string>\n" }.orEmpty()
        File(prefs, "base_config.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"base_url_key\">$baseUrl</string>\n" + passportEntry + "</map>\n",
        )
    }

    /** Lets the app work: runs the main looper as its clock advances and gives its threads time. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            deliverResults()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        deliverResults()
    }

    /** Settles on until [done] holds, for at most [millis] more (a loaded machine plays slower). */
    fun settleUntil(millis: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(500)
    }

    /**
     * The shown view with this id name, or the clickable view around the shown text: in the shown
     * activity's dialogs and popups (a popup menu), the topmost first, then in its window.
     */
    fun find(target: String): View? = (popups().asReversed() + activity.window.decorView).firstNotNullOfOrNull { root ->
        val id = root.resources.getIdentifier(target, "id", activity.packageName)
        (if (id != 0) visible(root).firstOrNull { it.id == id } else null)
            ?: visible(root).firstOrNull { it is TextView && it.text?.toString() == target }?.let { clickableAncestor(it) }
    }

    /** Whether the view or compose node [target] (an id name or a text) is shown. */
    fun shows(target: String) = find(target) != null || composeNodes().any { target in it.texts() }

    fun tap(target: String) {
        click(find(target) ?: return tapLink(target) ?: tapComposeNode(target), target)
    }

    /** Taps the row or grid cell at [position] of the shown list [target] (an id name), scrolled to it first. */
    fun tapRow(target: String, position: Int) {
        val list = find(target) as? androidx.recyclerview.widget.RecyclerView ?: error("no list: $target")
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position)
            settle(1000)
        }
        click(list.findViewHolderForAdapterPosition(position)?.itemView ?: error("no row $position in $target"), "$target=$position")
    }

    /** A finger's tap on [view]: a disabled view takes none. */
    private fun click(view: View, target: String) {
        check(view.isEnabled) { "view $target is disabled: a tap does nothing" }
        // A row of a list (a popup menu's item) takes the tap through its list.
        (view.parent as? android.widget.AdapterView<*>)?.let { list ->
            val position = list.getPositionForView(view)
            return check(list.performItemClick(view, position, list.getItemIdAtPosition(position))) { "row $target took no tap" }
        }
        check(view.performClick() || view.callOnClick()) { "view $target took no tap" }
    }

    /** Taps the link (a clickable span) with the text [target] in a shown text; null if there is none. */
    private fun tapLink(target: String): Unit? = visible(activity.window.decorView).filterIsInstance<TextView>()
        .firstNotNullOfOrNull { view ->
            (view.text as? Spanned)?.let { text -> text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == target }?.onClick(view) }
        }

    /** Taps the shown compose node whose text or description is [target]. */
    private fun tapComposeNode(target: String) {
        val node = composeNodes().firstOrNull { target in it.texts() } ?: error("no view to tap: $target")
        check(SemanticsProperties.Disabled !in node.config) { "$target is disabled: a tap does nothing" }
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: error("$target took no tap")
        click()
    }

    fun type(target: String, text: String) {
        val view = find(target) as? EditText ?: error("no text field: $target")
        view.requestFocus()
        view.setText(text)
    }

    /**
     * Pulls the shown view [target] down from where it is, as a finger would (pull to refresh).
     * On a device the refresh spinner's move into place ends in a drawing pass, which tells the
     * spinner (View.onAnimationEnd) and so the refresh listener; Robolectric runs view animations
     * without that call, so it is made here once the animation has had its time.
     */
    fun pull(target: String) {
        val view = find(target) ?: error("no view to pull: $target")
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val top = at[1] + 10f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, time: Long) {
            val event = MotionEvent.obtain(start, start + time, action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, top, 0)
        val steps = 12
        for (i in 1..steps) touch(MotionEvent.ACTION_MOVE, top + i * view.height / (steps + 2f), i * 16L)
        touch(MotionEvent.ACTION_UP, top + steps * view.height / (steps + 2f), (steps + 1) * 16L)
        settle(500)
        var parent = view.parent
        while (parent != null && parent !is SwipeRefreshLayout) parent = parent.parent
        val refresh = parent as? SwipeRefreshLayout ?: return
        val onAnimationEnd = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        for (i in 0 until refresh.childCount) {
            val child = refresh.getChildAt(i)
            if (child.javaClass.simpleName == "CircleImageView") onAnimationEnd.invoke(child)
        }
    }

    fun back() {
        val activity = activity
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            ?: activity.onBackPressed()
    }

    /**
     * The shown compose screens' nodes, each with its children's texts merged in: the activity's
     * popups (a drop-down menu ...) first, the topmost first, then its window.
     */
    private fun composeNodes(): List<SemanticsNode> = (popups().asReversed() + activity.window.decorView).asSequence()
        .flatMap { visible(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.toList()

    /** The windows that the shown activity added over its own (dialogs, sheets, popups), in the order added. */
    private fun popups(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this
        return windows.filter { it !== activity.window.decorView && it.context.owner() === activity }
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun clickableAncestor(view: View): View {
        var current: View? = view
        while (current != null) {
            if (current.isClickable || current.parent is android.widget.AdapterView<*>) return current
            current = current.parent as? View
        }
        return view
    }

    private fun visible(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    fun dump(): String = buildString {
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            append("  ".repeat(depth)).append(view.javaClass.name)
            if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { append(" #").append(it) }
            append(" [").append(view.left).append(',').append(view.top).append("][")
                .append(view.right).append(',').append(view.bottom).append(']')
            if (view is TextView && !view.text.isNullOrEmpty()) append(" \"").append(view.text).append('"')
            if (view is android.webkit.WebView) append(" url=").append(shadowOf(view).lastLoadedUrl)
            if (view.isClickable) append(" clickable")
            if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(true).forEach { append(' ').append(it.texts()) }
            append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        // The dialogs, sheets and popups over it, the topmost last.
        popups().forEach { append("window over it:\n"); walk(it, 1) }
    }

    /** The shown activity's window with its dialogs, sheets and popups drawn over it (a dialog dims what is below). */
    fun writeScreen(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        for (popup in popups().filter { it.isShown }) {
            val params = popup.layoutParams as? android.view.WindowManager.LayoutParams
            if (params != null && params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also(popup::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            popup.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        started.asReversed().forEach { (it, _) -> runCatching { it.pause().stop().destroy() } }
        controller.pause().stop().destroy()
    }
}
