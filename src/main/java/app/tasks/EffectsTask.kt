/*
 * Runs one of three jobs, chosen by `kind`, on whatever thread executes this `Runnable`; each
 * branch casts `first`, `second` and `third` to the types it needs. Kind 0 detaches a track
 * callback from a pending request in a `DeletableAccountItemBinding`, and cancels the request once
 * no callbacks remain. Kind 1 runs one of two runnables according to a `FlagHolder`. Every other
 * kind builds an EGL display, config, window surface and context for an `EffectsApplier`, then
 * adds a renderer and texture-backed output surface only on success, and always releases a
 * `CountDownLatch`.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.os.Looper
import android.view.Surface
import app.tasks2.FlagHolder
import logging.Logger
import media.transcode.EffectsApplier
import media.transcode.FrameConsumer
import media.transcode.FrameListener
import media.transcode.VideoTextureRenderer
import java.util.concurrent.CountDownLatch

/**
 * The three slots carry no types, so arguments that do not match `kind` fail with
 * `ClassCastException` only when `run` executes.
 */
class EffectsTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects the request uri, the callback to drop and the loader that holds
                // pending requests.
                val uri = first as String
                val callback = second as DeletableAccountItemBinding.TrackCallback
                val loader = third as DeletableAccountItemBinding
                Logger.log("Running cancel(), uri = ${uri}, callback = ${callback}")
                // A missing entry means the request already finished or was cancelled, so there is
                // nothing to detach.
                val request = loader.pendingRequests[uri]
                if (request != null) {
                    val remaining = request.callbacks
                    remaining.remove(callback)
                    // Only removing the last callback cancels. With two merged callbacks, removing
                    // one leaves a size of 1 and the load continues for the other.
                    if (remaining.isEmpty()) {
                        val imageRequest = request.imageRequest
                        imageRequest.cancel()
                        val owner = request.owner
                        // Looper comparison whose result is not used
                        Looper.myLooper() == owner.handler.looper
                        // The entry is removed from the owner's map using the request's own `uri`,
                        // after its image request has been cancelled.
                        owner.pendingRequests.remove(request.uri)
                    }
                }
            }
            1 -> {
                // Kind 1 runs `second` when the flag is enabled, otherwise `third`; exactly one of
                // them runs.
                if ((first as FlagHolder).enabled) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            else -> {
                // This branch handles every `kind` other than 0 and 1.
                val applier = first as EffectsApplier
                val consumer = second as FrameConsumer
                val latch = third as CountDownLatch
                val surface = consumer.surface
                val config = Logger
                if (config.isEnabled()) {
                    Logger.d("EffectsApplier", "init gl context")
                }
                // A flat list of key/value pairs for `eglChooseConfig`; the single trailing value
                // ends the list.
                val attribs = intArrayOf(12352, 4, 12322, 8, 12323, 8, 12324, 8, 12321, 8, 12610, 1, 12344)
                applier.eglDisplay = EGL14.eglGetDisplay(0)
                // Each step runs only if the one before it succeeded, and the first failure sets
                // `success` to false and skips the rest.
                var success: Boolean
                if (applier.eglDisplay == EGL14.EGL_NO_DISPLAY) {
                    success = false
                    if (config.isEnabled()) {
                        Logger.e("EffectsApplier", "no egl display")
                    }
                } else {
                    // `eglInitialize` writes the major version into index 0 and the minor version
                    // into index 1.
                    val version = IntArray(2)
                    val initialized = EGL14.eglInitialize(
                        applier.eglDisplay,
                        version,
                        0,
                        version,
                        1
                    )
                    if (!initialized) {
                        success = false
                        if (config.isEnabled()) {
                            Logger.e("EffectsApplier", "egl display failed init")
                        }
                    } else {
                        // At most one matching config is requested, and `configs[0]` is the one
                        // used for both the surface and the context.
                        val configs = arrayOfNulls<EGLConfig>(1)
                        val numConfigs = IntArray(1)
                        val choose = EGL14.eglChooseConfig(
                            applier.eglDisplay,
                            attribs,
                            0,
                            configs,
                            0,
                            1,
                            numConfigs,
                            0
                        )
                        if (!choose) {
                            success = false
                            if (config.isEnabled()) {
                                Logger.e("EffectsApplier", "choose config failed")
                            }
                        } else {
                            val ctxAttribs = intArrayOf(12440, 2, 12344)
                            val surfAttribs = intArrayOf(12344)
                            // The window surface is created on the consumer's `Surface`; success
                            // is judged by `eglGetError` rather than by the returned handle.
                            applier.eglSurface = EGL14.eglCreateWindowSurface(
                                applier.eglDisplay,
                                configs[0],
                                surface,
                                surfAttribs,
                                0
                            )
                            // `eglGetError` reports the last EGL error on this thread, and any
                            // value other than 12288 counts as failure.
                            val surfaceError = EGL14.eglGetError()
                            if (surfaceError != 12288) {
                                success = false
                                if (config.isEnabled()) {
                                    Logger.e("EffectsApplier", "failed create surface")
                                }
                            } else {
                                // `EGL_NO_CONTEXT` means the new context shares no objects with
                                // another context.
                                applier.eglContext = EGL14.eglCreateContext(
                                    applier.eglDisplay,
                                    configs[0],
                                    EGL14.EGL_NO_CONTEXT,
                                    ctxAttribs,
                                    0
                                )
                                val contextError = EGL14.eglGetError()
                                if (contextError != 12288) {
                                    success = false
                                    if (config.isEnabled()) {
                                        Logger.e("EffectsApplier", "failed create context")
                                    }
                                } else {
                                    // Binds the context and surface to the current thread, so
                                    // later GL calls on this thread draw into the consumer's
                                    // surface.
                                    EGL14.eglMakeCurrent(
                                        applier.eglDisplay,
                                        applier.eglSurface,
                                        applier.eglSurface,
                                        applier.eglContext
                                    )
                                    success = true
                                }
                            }
                        }
                    }
                }
                // Stored on the applier so a thread waiting on the latch can check whether setup
                // worked.
                applier.initialized = success
                if (applier.initialized) {
                    if (config.isEnabled()) {
                        Logger.d("EffectsApplier", "init renderer")
                    }
                    // The renderer is created only after the context is current; its `textureId`
                    // backs the `SurfaceTexture`.
                    val renderer = VideoTextureRenderer()
                    applier.renderer = renderer
                    applier.surfaceTexture =
                        SurfaceTexture(applier.renderer.textureId)
                    // Frame-available events go to a `FrameListener` for this applier and are
                    // delivered on `applier.handler`.
                    applier.surfaceTexture
                        .setOnFrameAvailableListener(
                            FrameListener(applier),
                            applier.handler
                        )
                    val surfaceTex = applier.surfaceTexture
                    applier.outputSurface = Surface(surfaceTex)
                }
                // The latch is counted down on both success and failure, so a waiting thread is
                // always released and then reads `initialized`.
                latch.countDown()
            }
        }
    }
}
