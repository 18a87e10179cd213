/*
 * Runs one of several unrelated jobs, chosen by the integer kind fixed at construction, on
 * whichever thread executes it. Kinds 0 to 12 each have their own branch, and any other value
 * falls through to the base URL blacklist recheck at the end. Each branch casts target and payload
 * to the types it expects, so a mismatched pair fails with ClassCastException only when the task
 * runs, not when it is built.
 */
package app.tasks2

import app.rhythm.features.StateUpdateLambda
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import androidx.profileinstaller.ProfileInstallerInitializer
import baseurl.BaseUrl
import baseurl.BlacklistedBaseUrlsManager
import capture.ImageLoader
import app.collections2.CollectionUtils
import com.google.android.exoplayer2.source.ads.b_2
import com.google.android.exoplayer2.source.rtsp.g_2
import com.yandex.passport.internal.interaction.GimapInteraction
import com.yandex.passport.internal.interaction.LoginSuggestInteraction
import com.yandex.passport.internal.network.backend.ExecuteUseCaseWithCallbackSuspend
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.social.gimap.GimapError
import com.yandex.passport.internal.ui.social.gimap.GimapHints
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import common.FullscreenInfoProvider
import config.DefaultConfig
import coroutines.CoroutineBuilders
import datasource.DataSpec
import dispatch.Dispatcher
import loading.Loader
import logging.Logger
import playback.PostStatus
import player.Collector
import render.PlayerArguments
import requests.Request
import ui.webview.MediaSource
import startup.ContextTask
import tracks.TrackListController
import tracks.TrackRecord
import urlcheck.UrlChecker
import video.VideoSurface
import java.io.IOException
import java.util.Collections
import java.util.Random
import ru.yandex.video.data.dto.VideoData
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The target and payload types must match the branch selected by kind, because run casts both
 * without checking them first.
 */
class TaskRunnable(val target: Any, val kind: Int, val payload: Any) :
    Runnable {

    /**
     * Fixes kind at 5 so the buffered write branch runs; the third argument is not used.
     */
    constructor(target: g_2.e_2, payload: ByteArray, unused: FullscreenInfoProvider) : this(target, 5, payload)

    override fun run() {
        when(kind){
            // attach a new SurfaceTexture to the requested surface
            0-> {
                // Increments the count before the texture is prepared, so the count also covers
                // attaches that fail later in this branch.
                val parent = target as SurfaceProcessor
                parent.count += 1
                val videoSurface = parent.car
                videoSurface.setEnabled(true)
                videoSurface.prepare()
                val textureId = videoSurface.textureId

                // The texture wraps the GL texture id that the video surface has just prepared, so
                // setEnabled and prepare must come first.
                val surfaceTexture = SurfaceTexture(textureId)
                val src = payload as PlayerArguments
                // Sizes the producer buffers to the requested size from the player arguments, such
                // as 1920 by 1080.
                surfaceTexture.setDefaultBufferSize(src.size.width, src.size.height)
                val surface = Surface(surfaceTexture)
                val frameListener = FrameListener(parent, surfaceTexture, surface)
                src.attach(surface, parent.callbackHandler, frameListener)
                // Passing frameHandler makes frame callbacks arrive on that handler's thread
                // rather than on the thread running this task.
                surfaceTexture.setOnFrameAvailableListener(
                    parent,
                    parent.frameHandler)
                return
            }

            1->{
                target as ProfileInstallerInitializer

                val ctx = payload as Context
                // From API 28 an async handler is used, so its messages are not held back by
                // synchronization barriers on the main looper.
                val handler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) yields 0 to 999, so the task runs 5000 to 5999 ms later;
                // coerceAtLeast keeps the bound positive.
                handler.postDelayed(
                    ContextTask(ctx, 0),
                    (Random().nextInt(1000.coerceAtLeast(1)) + 5000).toLong())
            }

            2->{
                target as TrackListController
                payload as TrackListController.Selection
                // Finds the track whose player is the selected one. If none matches, the record is
                // stored under the placeholder "nothing".
                val mediaData = target.state.trackMap.entries.find {
                    it.value.player == payload.player
                }?.key?.uuid ?: "nothing"
                // Builds a new list instead of changing the old one, so the state is replaced as a
                // whole through copy.
                val avail = CollectionUtils.toArrayList(target.state.tracks )
                avail.add(TrackRecord(
                    mediaData, payload.player.handler?.selectionState?.index ?:-1))
                target.state = target.state.copy(tracks = avail)
            }

            //advert attacher
            3-> {
                target as b_2

                payload as b_2.d_2
                target.n.start(target, target.p, target.q, target.o, payload)
            }
            4-> {
                target as Collector.Observer

                payload as VideoData
                // The log line is only written when logging is enabled, but observers are notified
                // in every case.
                if (DefaultConfig.loggingEnabled) {
                    target.logger.log(target.tag, "onVideoDataPrepared", target.collector.item?.uuid.toString())
                }
                val collector = target.collector
                val observerSet = collector.observers
                // notify a snapshot so observers may unregister while being called
                val snapshot = synchronized(observerSet.items) {
                    CollectionUtils.toHashSet(observerSet.items)
                }
                for (observer in snapshot) {
                    // Each observer's failure is caught and logged, so one throwing observer does
                    // not stop the rest from being notified.
                    kotlin.runCatching { observer.onVideoDataPrepared(collector, collector.currentPlayer, payload, collector.playerState) }.onFailure { Logger.e(it,"notifyObservers") }
                }
            }
            5->{
                target as g_2.e_2

                payload as ByteArray
                val bufferedWriter = target.b
                // A write error is not passed on to the caller, so the task still ends normally.
                try {
                    bufferedWriter.write(payload)
                } catch (e2: Exception) {
                    // a failed write is logged
                    Logger.e(e2, "write")
                }
            }

            6->{
                target as GimapInteraction

                payload as GimapTrack
                val messageCallback = target.eventErrors
                val profile =target.callback
                try {
                    val host: String = payload.email?.let { it.substring(it.indexOf("@") + 1) } ?: ""
                    val mailProvider: MailProvider? = MailProvider.fromHost(host)
                    // When the host maps to a known provider, the listener is told and the method
                    // returns without logging in. The loading flag at the end is not reset on this
                    // path.
                    if (mailProvider != null) {
                        profile.listener.onProviderFound(payload.email!!, mailProvider)
                        return
                    }
                    profile.onLogin(profile.outer.login(payload), payload)
                }catch (e: GimapHints) {
                    // A hint that names a provider is handled like a known host and returns early,
                    // so no error event is posted.
                    val provider = e.provider
                    if (provider != null) {
                        profile.listener.onProviderFound(payload.email!!, provider)
                        return
                    }
                    val settings = e.settings
                    if (settings != null) {
                        val out = StateUpdateLambda(10,settings)
                        profile.listener.updateState(out)
                    }
                    // The error is matched by comparing its code to the exception message.
                    // SMTP_INCOMPLETE_PARAMS is neither shown nor reported, but it is still posted
                    // as an error event below.
                    val gimapError = GimapError.values().find { it.code == e.message }
                    if (gimapError != GimapError.SMTP_INCOMPLETE_PARAMS) {
                        if (gimapError != null) {
                            profile.outer.showError(gimapError)
                        } else {
                            val errorReporter = profile.outer.eventReporter
                            errorReporter.reportError(e)
                        }
                    }
                    messageCallback.l(EventError(e.message!!, e))
                }catch (e3: IOException) {
                    profile.outer.eventReporter.reportError(e3)
                    messageCallback.l(EventError("network error", e3))
                }catch (e4: Throwable) {
                    profile.outer.eventReporter.reportError(e4)
                    messageCallback.l(EventError(GimapError.UNKNOWN_ERROR.code, e4))
                }
                // This is reached after a login attempt or after any of the caught failures, but
                // not after the two early provider returns.
                target.isLoading.l(false)
            }

            7->{
                target as LoginSuggestInteraction

                payload as RegTrack
                try {
                    // runBlocking suspends nothing; it blocks the thread running this task until
                    // the suggestions request finishes.
                    val res = CoroutineBuilders.runBlocking(
                        EmptyCoroutineContext, ExecuteUseCaseWithCallbackSuspend(
                            target.loginSuggestionsRequest,
                            LoginSuggestionsRequest.Params(
                                payload.environment,
                                payload.trackId,
                                payload.login,
                                payload.language!!,
                                payload.firstName,
                                payload.lastName
                            ),
                            null
                        )
                    ) as LoginSuggestionsRequest.LoginSuggestions
                    // On success the loading flag is not changed here; only the failure path below
                    // clears it.
                    target.suggestLogins(payload.copy(logins = res.logins))
                } catch (e: Throwable) {
                    target.isLoading.l(false)
                    target.eventErrors.l(target.errors.toEventError(e))
                }
            }

            8 -> {
                // The first element of the pair must be an Int and the second a
                // MediaSource.Source.
                val pair = payload as Pair<*, *>
                (target as PostStatus.Holder).parent.eventDispatcher.F(pair.first as Int, pair.second as MediaSource.Source)
            }

            9 ->{
                target as ImageLoader.Builder
                // Matches are collected first and removed afterwards, so the callbacks collection
                // is not changed while forEach walks it.
                val list = mutableSetOf<ImageLoader.Callback>()
                target.callbacks.forEach {
                    if(it.matches(payload as TotalCaptureResult)) list.add(it)
                }
                if(list.isNotEmpty())
                    target.callbacks.removeAll(list)
            }

            10 -> {
                target as Loader.Holder
                payload as Request<*>
                // The empty block takes and at once releases the request's monitor, so this step
                // waits for any thread holding that lock to finish before the release.
                synchronized(payload){}
                target.loader.release(payload)
            }
            11 -> {
                target as Dispatcher.Holder
                payload as Request<*>
                // This uses the same lock wait as kind 10, before the request is unregistered.
                synchronized(payload){}
                target.dispatcher.unregister(payload)
            }

            12 -> {
                target as VideoSurface
                val oldTexture = target.texture
                val oldSurface = target.surface
                payload as SurfaceTexture
                // The new surface is installed and announced before the old pair is released, so
                // listeners switch away before the old texture and surface are freed.
                val newSurface = Surface(payload)
                target.texture = payload
                target.surface = newSurface
                for (surfaceCallback in target.listeners) {
                    surfaceCallback.accept(newSurface)
                }
                // Both may be null on the first call, when no earlier texture or surface exists.
                oldTexture?.release()
                oldSurface?.release()
            }

            else ->{
                target as BlacklistedBaseUrlsManager
                payload as UrlChecker
                Logger.d("try to remove baseUrls from blacklist")

                val filteredBaseUrls: MutableSet<BaseUrl> = target.blacklist

                for (baseUrl in filteredBaseUrls) {
                    // Thread.interrupted clears the flag as it reads it, so an interrupt skips
                    // only the current URL and the loop goes on.
                    if(Thread.interrupted()) continue
                    Logger.d("Work with $baseUrl")
                    var available = false
                    val source = payload.factory.createDataSource()
                    val dataSpec = DataSpec(
                        Uri.parse(baseUrl.url).buildUpon().clearQuery().path("ping").build(),
                        0L, 1, null,
                        Collections.emptyMap(), 0L, -1L, null, 2
                    )
                    Logger.d("ping url is ${dataSpec.uri}")
                    try {
                        // Any result from open counts as reachable. A throw leaves available false.
                        source.open(dataSpec)
                        available = true
                    }catch (e: Throwable){
                        // an unreachable url stays blacklisted
                    }
                    // The source is closed whether or not open succeeded.
                    source.close()
                    if(available){
                        Logger.d("Check is OK")
                        // A URL is removed only after a successful open, and listeners are told
                        // once for each URL removed.
                        target.blacklist.remove(baseUrl)
                        target.listeners.forEach{
                            it.onRemovedFromBlacklist(baseUrl)
                        }
                    }else{
                        Logger.d("Check is failed")
                    }
                }
            }
        }
    }
}
