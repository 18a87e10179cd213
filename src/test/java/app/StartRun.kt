package app

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import androidx.recyclerview.widget.RecyclerView
import app.account.post
import app.account.webView
import app.availability.defaultNetwork
import app.collections.addCollection
import app.feed.doubleTap
import app.post3.Gallery
import stubs.ads.AdContent
import stubs.ads.AdService
import stubs.backend.BackendServer
import stubs.backend.owner
import stubs.backend.startState
import stubs.passport.PassportServer
import stubs.video.VideoServer

/**
 * The start command: runs the app (its own Application and launcher activity from the manifest) as
 * the device would, with every stand-in on this machine (the backend and the sign-in service), then
 * writes what the screen shows and what each stand-in saw.
 * Not part of the test suite (its name does not end in Test); run it with
 * `mvn -o -B install -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.*=...]`.
 *
 * Settings (system properties):
 * - `start.link`: a deep link opened on start (ACTION_VIEW with that data);
 * - `start.extras`: `key=value,key=value` string extras of the start intent;
 * - `start.steps`: `;`-separated steps after start: `tap:NAME` (view id name or shown text),
 *   `type:ID=TEXT` (typed into the view with that id name), `scroll:ID=POSITION` (the list with that
 *   id name to that row, e.g. `scroll:feedList=20`), `row:ID=POSITION` (a tap on that row or grid cell of the list
 *   with that id name, e.g. `row:feedList=2`), `pull:ID` (pulls that list down: pull to refresh), `double:NAME` (a double
 *   tap, e.g. `double:slider_pager`: a post's photo), `vpn:on`/`vpn:off` (the device's default network becomes a VPN or
 *   Wi-Fi), `link:URI` (the running app opens that deep link), `press:NAME` (a long press), `draw` (a drawing
 *   pass: the screen's first frame), `wait:MS`, `back`, `webview` (the device has a WebView from then on: the
 *   login SDK's web sign-in), `loaded` (the shown web page finishes loading, which WebView doesn't do here),
 *   `js:JSON` (the shown web page sends that command through its script bridge);
 *   an activity that a step starts is shown, one of another app (a browser) is listed in outside.txt; a tap on a
 *   disabled view fails the run, as a finger's does nothing (what the screen shows then is written all the same);
 * - `start.ads`: `title|body|domain|call to action;...` native ads that the ad service's stand-in
 *   answers with; when set (even empty), the backend's config turns the feed_ad flag on with the
 *   ad unit `R-M-START-1`;
 * - `start.videos`: `p1,p3` posts that show a video, streamed from the video stand-in (started then);
 * - `start.videoFailing`: `p1,...` of those, the videos whose stream the stand-in fails (500): the page's error and retry;
 * - `start.categories`: `name,name,...` the welcome onboarding's categories (empty for none: the terms screen);
 * - `start.update`: `status|title|description|positive button|negative button|url` the config's update
 *   (status `available` or `required`);
 * - `start.deferred`: the deep link that the analytics SDK's install referrer hands over (a deferred link);
 * - `start.port`: the backend stand-in's port (default: a free one), so that its URL `http://127.0.0.1:PORT/v1/`
 *   can be named in a step (the debug panel's host field shows it);
 * - `start.settle`: ms to let the app work after each step (default 3000);
 * - `start.accounts`: `login:password,...` accounts of the sign-in stand-in (default `user:password`);
 * - `start.owner`: `LOGIN:BUSINESS_PUBLIC_ID` the sign-in account LOGIN runs that business of the backend (e.g. `user:shop1`);
 * - `start.gallery`: `N` the device's gallery holds N images, and the app may read it and use the camera;
 * - `start.notifications`: `off` the device's notifications are off (the app offers to turn them on);
 * - `start.collection`: `ID:LOGIN` the backend holds the public collection ID (so named) of the user LOGIN, with one
 *   post, to open by the link `https://yandex.ru/rhythm/collections/ID`;
 * - `start.out`: output folder (default target/start-run): screen.png and views.txt (with the dialogs, sheets and
 *   popups over the screen), backend.txt (the requests with their bodies), passport.txt (requests the sign-in stand-in
 *   saw), analytics.txt (what the analytics stand-in was handed), events.txt (the events that the app reported to it),
 *   outside.txt (with a chooser's intent), video.txt (requests the video stand-in saw, and the streams in the video cache).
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
        BackendServer((System.getProperty("start.port") ?: "0").toInt()).use { backend -> PassportServer().use { passport ->
            (System.getProperty("start.accounts") ?: "user:password").split(',').filter { ':' in it }
                .forEach { passport.addAccount(it.substringBefore(':'), it.substringAfter(':')) }
            val extras = System.getProperty("start.extras")?.split(',')?.filter { '=' in it }
                ?.associate { it.substringBefore('=') to it.substringAfter('=') }.orEmpty()
            System.getProperty("start.ads")?.let { ads ->
                backend.startState.flags["feed_ad"] = """{"enabled":true,"ad_unit_id":"R-M-START-1"}"""
                AdService.put("R-M-START-1", ads.split(';').filter { it.isNotBlank() }.map { it.split('|') }
                    .map { AdContent(it[0], it.getOrElse(1) { "" }, it.getOrElse(2) { "" }, it.getOrElse(3) { "" }) })
            }
            val video = System.getProperty("start.videos")?.let { ids ->
                VideoServer().also { v -> ids.split(',').filter { it.isNotBlank() }.forEach { backend.feed.post(it)?.videoUrl = v.streamUrl(it) } }
                    .also { v -> v.failing += System.getProperty("start.videoFailing").orEmpty().split(',').filter { it.isNotBlank() } }
            }
            System.getProperty("start.categories")?.let { names ->
                backend.startState.categories.clear()
                names.split(',').filter { it.isNotBlank() }.forEachIndexed { i, name -> backend.startState.categories[i + 1] = name }
            }
            System.getProperty("start.update")?.split('|')?.let { u ->
                backend.startState.update = listOf("status", "title", "description", "positive_button_text", "negative_button_text", "new_version_url")
                    .zip(u).toMap()
            }
            io.appmetrica.analytics.AppMetrica.deferredDeeplink = System.getProperty("start.deferred")
            System.getProperty("start.owner")?.let { backend.owner(it.substringBefore(':'), it.substringAfter(':')) }
            System.getProperty("start.collection")?.let { backend.addCollection(it.substringBefore(':'), backend.accounts.user(it.substringAfter(':')), it.substringBefore(':'), isPublic = true, post = 2) }
            val run = AppRun(backend, System.getProperty("start.link"), extras, passport, System.getProperty("start.notifications") != "off")
            System.getProperty("start.gallery")?.let { Gallery.install(it.toInt()); Gallery.grant(camera = true) }
            run.settle(settle)
            val steps = System.getProperty("start.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            // A step that fails (a tap on a disabled view ...) ends the run: what the screen shows then is written all the same.
            val failed = runCatching { for (step in steps) {
                when {
                    step.startsWith("tap:") -> run.tap(step.removePrefix("tap:"))
                    // A long press on the shown view (or the first of its parents that takes one).
                    step.startsWith("press:") -> generateSequence(run.find(step.removePrefix("press:"))) { it.parent as? android.view.View }
                        .first { it.isLongClickable }.performLongClick()
                    // The display's drawing pass (Robolectric draws no frames): the screens' first frame.
                    step == "draw" -> run.activity.window.decorView.viewTreeObserver.dispatchOnDraw()
                    step.startsWith("type:") -> run.type(step.removePrefix("type:").substringBefore('='), step.substringAfter('='))
                    step.startsWith("scroll:") -> (run.find(step.removePrefix("scroll:").substringBefore('=')) as RecyclerView)
                        .scrollToPosition(step.substringAfter('=').toInt())
                    step.startsWith("row:") -> run.tapRow(step.removePrefix("row:").substringBefore('='), step.substringAfter('=').toInt())
                    step.startsWith("pull:") -> run.pull(step.removePrefix("pull:"))
                    step.startsWith("double:") -> run.doubleTap(run.find(step.removePrefix("double:")) ?: error("no view: $step"))
                    step.startsWith("vpn:") -> defaultNetwork(run, vpn = step == "vpn:on")
                    // A deep link opened in the running app (a link tapped in another app).
                    step.startsWith("link:") -> run.controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(step.removePrefix("link:"))))
                    step.startsWith("wait:") -> run.settle(step.removePrefix("wait:").toLong())
                    step == "back" -> run.back()
                    // The device has a WebView from now on: the login SDK's web sign-in (sloth) is on.
                    step == "webview" -> org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo())
                    // The shown web page finishes loading, as a device's WebView would (it loads nothing here).
                    step == "loaded" -> run.webView().let { web -> org.robolectric.Shadows.shadowOf(web).run { webViewClient.onPageFinished(web, lastLoadedUrl) } }
                    // The shown web page sends this command through its script bridge (WebView runs no script here).
                    step.startsWith("js:") -> run.webView().post(step.removePrefix("js:"))
                    else -> error("unknown step: $step")
                }
                println("StartRun: $step")
                run.settle(settle)
                // An activity that the app started (the login SDK's screens ...) is shown, as the system would.
                while (run.follow() != null) run.settle(settle)
            } }.exceptionOrNull()
            run.writeScreen(File(out, "screen.png"))
            File(out, "views.txt").writeText(run.dump())
            File(out, "backend.txt").writeText(backend.requests.joinToString("") { (line, body) -> "$line\n" + body.lines().filter { it.isNotBlank() }.joinToString("") { "  $it\n" } })
            File(out, "passport.txt").writeText(passport.log.joinToString("\n", postfix = "\n"))
            // A chooser's intent (a shared link) with its extras.
            File(out, "outside.txt").writeText(run.outside.joinToString("\n", postfix = "\n") { intent -> intent.toUri(0) +
                intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)?.let { "\n  chooser's intent: " + it.toUri(0) }.orEmpty() })
            File(out, "analytics.txt").writeText(io.appmetrica.analytics.AppMetricaYandex.log.joinToString("\n", postfix = "\n"))
            File(out, "events.txt").writeText(synchronized(io.appmetrica.analytics.AppMetricaYandex.reporters) {
                io.appmetrica.analytics.AppMetricaYandex.reporters.values.flatMap { r -> r.reported.toList().map { r.apiKey + ": " + it } } }.joinToString("\n", postfix = "\n"))
            video?.let { File(out, "video.txt").writeText(it.log.joinToString("\n", postfix = "\n") +
                "in the video cache: ${holder.ListPlayerManagerHolder.cacheProvider?.instance()?.keys}\n") }
            println("StartRun: wrote ${out.absolutePath}/screen.png, views.txt, backend.txt, passport.txt")
            run.close()
            video?.close()
            failed?.let { throw it }
        } }
    }
}
