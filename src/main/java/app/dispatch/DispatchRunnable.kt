/*
 * Packs several unrelated tasks into one Runnable: the constructor stores a target, an integer
 * kind and an argument, and run() switches on kind, casts target and arg to the types that branch
 * expects and performs one action. Kinds 0 through 7 each have their own branch, and any other
 * value falls through to a camera capture session close callback. No state is kept beyond the
 * three fields, so a kind paired with wrongly typed objects only fails when run() executes, as a
 * ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.hardware.camera2.CameraCaptureSession
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.camera.core.e_2
import androidx.core.content.FileProvider
import app.camera.SessionStateCallbacks as SessionCallbacks
import com.yandex.passport.internal.interaction.LiteTrackInteraction as n_2
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.social.gimap.GimapError as d_2
import com.yandex.passport.internal.ui.social.gimap.GimapIdentifierInteraction as f_2
import com.yandex.passport.internal.ui.social.gimap.GimapScreen
import com.yandex.passport.internal.ui.social.gimap.MailProvider as m_2
import com.yandex.videoeditor.VideoEditorActivity
import com.google.android.exoplayer2.util.Log as PlayerLog
import java.io.File
import java.io.IOException
import com.google.android.exoplayer2.ExoPlaybackException as PlayerException
import com.google.android.exoplayer2.PlayerMessage as TargetMessage
import preload.VideoDataPreloader
import registry.Registry
import registry.RegistryEntry
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.impl.tracking.event.EventDefault
import tracking.EventTracker

/** Runs one of several small tasks, chosen by [kind], on [target] and [arg]. */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Runnable {

    /**
     * Each branch casts target and arg without checks; a mismatch throws from run() instead of
     * being skipped.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val systemManager = target as e_2
                // f() runs on target first, then on arg only when arg is not null.
                systemManager.f()
                (arg as e_2?)?.f()
            }
            1 -> {
                val audioContext = target as Registry
                // Removing an entry that is not present leaves the collection unchanged rather
                // than failing.
                audioContext.entries.remove((arg as RegistryEntry))
            }
            2 -> {
                val activity = target as VideoEditorActivity
                val intent = Intent()
                val file = arg as File
                // A content Uri of the app's file provider (a file Uri leaving the app throws
                // FileUriExposedException); the same Uri is returned as the result and handed to
                // the viewer, which is granted read access.
                val videoUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                intent.data = videoUri
                // The result is set before finish() so the caller receives the content Uri in the
                // result intent.
                activity.setResult(Activity.RESULT_OK, intent)
                Toast.makeText(activity, file.absolutePath + " saved", LENGTH_LONG)
                    .show()
                val videoPlayerIntent = Intent(ACTION_VIEW, videoUri)

                // setDataAndType keeps the same Uri and adds the MIME type, which the constructor
                // alone does not set.
                videoPlayerIntent.setDataAndType(videoUri, "video/mp4")
                videoPlayerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(videoPlayerIntent)
                // The activity closes only after the result is set and the viewer has been
                // launched.
                activity.finish()
            }
            3 -> {
                val tracker = target as EventTracker
                // The event is forwarded to the tracker unchanged.
                tracker.track(arg as EventDefault)
            }
            4 -> {
                val data = target as ArrayList<String>
                val cache = arg as VideoDataPreloader
                // Narrowed to the ids that were not found in the cache once cached ones are published.
                var keysToDownload: List<String> = data

                // runCatching captures any failure from cache reads, publishing or loading, so the
                // block below can report it per id instead of throwing out of run().
                val result = runCatching {
                    val imageUrlToImageData =
                        mutableMapOf<String, Result<VideoData>>()
                    for (url in data) {
                        // For ids [a, b, c] with only b cached, b is published first as a success,
                        // and a and c are then loaded together in one call.
                        val cachedValue = cache.cacheStore.get(url)
                        if (cachedValue != null) {
                            imageUrlToImageData[url] = Result.success(cachedValue)
                        }
                    }
                    // Cached hits are published before any download starts, even when none were
                    // found and the map is empty.
                    cache.publish(imageUrlToImageData)

                    // Subtraction keeps the original order and drops every id found in the cache;
                    // an uncached id listed twice stays listed twice.
                    keysToDownload = data - imageUrlToImageData.keys
                    if (keysToDownload.isNotEmpty()) {
                        val downloadedValues = cache.loader.loadAll(keysToDownload)
                        // Downloaded values are written to the cache before they are published.
                        cache.saveToCache(downloadedValues)
                        cache.publish(downloadedValues)
                    }
                }
                // Every id still in keysToDownload gets a failure carrying the same error; if the
                // failure came before the narrowing step, that is every id in data, including ones
                // already published as cached.
                result.exceptionOrNull()?.let { error ->
                    val imageUrlToImageData =
                        keysToDownload.associateWith { key -> Result.failure<VideoData>(error) }
                    cache.publish(imageUrlToImageData)
                }
            }
            5 -> {
                val interaction = target as n_2
                val track = arg as LiteTrack
                try {
                    // The track id is asserted non-null, so a missing id throws
                    // NullPointerException, which the catch turns into an onError call.
                    val result = interaction.domikLoginHelper.loginLite(
                        track.requireEnvironment(),
                        track.trackId!!,
                        track.firstName,
                        track.lastName,
                        track.password,
                        track.unsubscribeMailing
                    )
                    interaction.onSuccess(track, result)
                } catch (e: Exception) {
                    interaction.onError(track, e)
                }
                // The loading flag is cleared on both success and error because it sits after the
                // try/catch.
                interaction.isLoading.postValue(false)
            }
            6 -> {
                val helper = target as f_2
                val email = arg as String
                try {
                    val domain = email.substring(email.indexOf("@") + 1)
                    val authOptions = m_2.fromHost(domain)
                    // The resolver is consulted only when fromHost returns null.
                    val optionsToUse = authOptions ?: helper.providerResolver.resolve(helper.listener.environment, email)
                    // Any provider other than OTHER goes to the listener; OTHER switches the
                    // screen to LOGIN instead.
                    if (optionsToUse != m_2.OTHER) {
                        helper.listener.onProviderFound(email, optionsToUse)
                    } else {
                        helper.screen.postValue(GimapScreen.LOGIN)
                    }
                } catch (e: IOException) {
                    // IOException is caught before Throwable, so it gets the network error code;
                    // each error is both reported and posted.
                    helper.eventReporter.reportError(EventError("network error", e))
                    helper.eventErrors.postValue(EventError("network error", e))
                } catch (e: Throwable) {
                    helper.eventReporter.reportError(EventError(d_2.UNKNOWN_ERROR.code, e))
                    helper.eventErrors.postValue(EventError(d_2.UNKNOWN_ERROR.code, e))
                }
                // Cleared after every path, whether a provider was found or an error was caught.
                helper.isLoading.postValue(false)
            }
            7 -> {
                val message = arg as TargetMessage
                try {
                    // The synchronized block holds the message's monitor while checking whether
                    // the message was canceled before delivery.
                    synchronized(message) {
                        // A canceled message returns from run() here without calling the handler
                        // or being marked processed.
                        if (message.isCanceled) return
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // The message is marked processed even when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // After logging, the checked exception is wrapped so it propagates out of
                    // run().
                    throw RuntimeException(e)
                }
            }
            else -> {
                // Any kind outside 0 to 7 lands here; the session is handed to the adapter's
                // delegate's onClosed.
                val callback = (target as SessionCallbacks.Adapter).delegate
                callback.onClosed(arg as CameraCaptureSession)
            }
        }
    }
}
