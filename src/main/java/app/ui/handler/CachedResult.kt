package app.ui.handler

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Hears what became of a surface handed to a camera request; kind 0 then releases the surface
 * and the texture behind it together.
 */
class CachedResult(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        when (kind) {
            else -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
        }
    }
}
