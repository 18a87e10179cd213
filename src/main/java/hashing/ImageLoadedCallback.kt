/*
 * A single adapter implements many callback interfaces. Each method casts target to the type that
 * its interface needs and forwards the call or its argument to that object. Calling a method whose
 * cast does not match the target's actual type throws ClassCastException. The methods share no
 * state beyond target, so they can be called in any order.
 */
package hashing

import activityresult.ActivityResultData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Q_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ResultCallback
import cancellation.CancellationSignal
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFe1kSDK
import com.appsflyer.internal.AFe1lSDK
import com.yandex.mobile.ads.impl.uj1
import com.yandex.passport.api.q_2
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderActivity
import com.yandex.passport.internal.ui.social.mail.MailPasswordLoginActivity
import completer.CompleterAdapter
import concurrent.FutureResult
import coroutines.CoroutineScope
import coroutines.DispatcherProvider
import coroutines.launch
import drm.DrmManagerProvider
import futures.AsyncTransform
import imaging.ImageReader
import listeners.ListenerSet
import logging.Logger
import media.MediaEntry
import media.PlaybackSnapshot
import media.PlayerEvents
import playback.DrmSessionHolder
import preview.PreviewPipeline
import preview.TextureViewImplementation
import screen.ScreenAction
import screen.ScreenViewModel
import transform.ResultMapper
import zsl.ZslControl

/**
 * Shared callback: each method treats [target] as the object captured for the interface it serves.
 */
class ImageLoadedCallback(val target: Any) : ResultMapper, AsyncTransform, CompleterAdapter.Resolver, DrmManagerProvider, CancellationSignal.OnCancelListener, AFe1lSDK, uj1.b_2, ResultCallback, com.yandex.passport.legacy.lx.ValueReceiver, com.yandex.passport.legacy.lx.ValueMapper, SwipeRefreshLayout.f_2, ListenerSet.Event, ImageReader.OnImageAvailableListener {

    override fun a(uj: uj1, i: Int) {
        // Passes the target and both arguments on to a static helper of the target's type.
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, uj, i)
    }

    /**
     * Returns the same object after the cast, which throws for null or for any non-ResultValue.
     */
    override fun mapResult(value: Any?): Any? {
        val result = value as ResultValue
        return result
    }

    override fun createIntent(value: Any?): Any? {
        val context = value as Context
        // Builds an intent for MailPasswordLoginActivity that carries the authenticator's login
        // properties as extras, plus the suggested login under "suggested-login".
        val authenticator: com.yandex.passport.internal.ui.social.authenticators.n_2 =
            target as com.yandex.passport.internal.ui.social.authenticators.h_2
        val loginProperties: LoginProperties = authenticator.c
        val suggestedLogin = (authenticator.f as com.yandex.passport.internal.ui.social.b_2.d_2).b
        val intent = Intent(context, MailPasswordLoginActivity::class.java)
        intent.putExtras(loginProperties.D0())
        intent.putExtra("suggested-login", suggestedLogin)
        return intent
    }

    override fun onImageAvailable(imageReader: ImageReader) {
        val zslControl = target as ZslControl
        // acquireLatestImage returns null when no new image is ready, so only a real image is
        // queued. An IllegalStateException, such as one thrown when the reader can hand out no
        // more images, is logged instead of rethrown.
        try {
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                zslControl.imageBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            Logger.log("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun onResult(value: Any?) {
        val result = value as ActivityResultData
        val activity = target as AccountUpgraderActivity
        val code = result.code
        // Converts the result's data and numeric code into an upgrade result. The result is then
        // handled by a launch in a new scope on the provided dispatcher, and that scope is not
        // kept.
        val upgradeResult = q_2.b_2.a(result.data, code.value)
        CoroutineScope(DispatcherProvider.dispatcher).launch(
            block = com.yandex.passport.internal.ui.account_upgrade.b_2(activity, upgradeResult, null)
        )
    }

    override fun getDrmManager(
        mediaEntry: MediaEntry
    ): com.google.android.exoplayer2.drm.f_2 {
        // Returns the target itself as the DRM manager, whatever the media entry.
        val drmSessionManager = target as DrmSessionHolder
        return drmSessionManager
    }

    override fun g() {
        // Each call sends the same Refresh action to the view model.
        val action = ScreenAction.Refresh
        val viewModel = target as ScreenViewModel
        viewModel.onAction(action)
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as PlayerEvents.Listener
        val snapshot = target as PlaybackSnapshot
        // Passes the snapshot's current playback state to this one listener.
        val state = snapshot.playbackState
        playerListener.onPlaybackStateChanged(state)
    }

    override fun onCancel() {
        val controller = target as Q_2.b_2
        // Cancellation only calls a() on the target controller.
        controller.a()
    }

    override fun onRemoteConfigUpdateFinished(result: AFe1kSDK) {
        val appsFlyer = target as AFa1cSDK
        // Forwards the finished remote config result, together with the target, to a static
        // handler.
        AFa1cSDK.c(appsFlyer, result)
    }

    override fun attachCompleter(completer: CompleterAdapter.Completer): Any {
        val implementation = target as TextureViewImplementation
        // Stores the completer on the target so that it can be resolved later. The returned string
        // names this wait.
        implementation.nextFrameCompleter.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    override fun apply(input: Any?): FutureResult {
        val pipeline = target as PreviewPipeline
        // Ignores the input and returns the frame source's future for the next frame.
        return pipeline.frameSource.nextFrameFuture()
    }

    override fun b(value: Any?) {
        val bitmap = value as Bitmap
        val holder = target as com.yandex.passport.internal.ui.domik.suggestions.c_2.a_2
        // Shows the loaded bitmap in the holder's l view.
        holder.l.setImageBitmap(bitmap)
    }
}
