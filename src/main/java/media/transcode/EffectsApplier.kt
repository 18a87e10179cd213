/*
 * Holds the state shared between the effects render thread and FrameListener: the input
 * SurfaceTexture, the video and overlay renderers, the EGL handles and a queue of presentation
 * times. The lateinit fields must be assigned before FrameListener first runs.
 */
package media.transcode

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.reflect.properties.DecoderCallback
import java.util.concurrent.LinkedBlockingDeque

public class EffectsApplier {
  public val handlerThread: HandlerThread = HandlerThread("EffectsThread")
  public lateinit var surfaceTexture: SurfaceTexture
  public var surface: Surface? = null
  public lateinit var videoTextureRenderer: VideoTextureRenderer
  public var overlayRenderer: BitmapFrame? = null
  public var inputRenderer: FrameConsumer? = null
  public var handler: Handler? = null
  @Volatile
  public var running: Boolean = false
  public var onFrameRendered: DecoderCallback? = null

  public var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
  public var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
  public var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT

  /**
   * One timestamp in microseconds per expected frame, taken from the front in FIFO order by
   * FrameListener.
   */
  public val timestamps: LinkedBlockingDeque<Long> = LinkedBlockingDeque()
}
