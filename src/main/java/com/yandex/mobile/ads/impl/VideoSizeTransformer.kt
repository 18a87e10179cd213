/*
 * Keeps a texture view's transform matched to the video and surface sizes under the chosen scale
 * mode. Each setter or size callback records its value and recomputes with all four inputs. The
 * matrix from MatrixCalculator is applied only once the video size, surface size, scale mode and
 * texture view are all known. Setting the view or scale mode first blanks the content, while size
 * events only replace the matrix.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Matrix
import android.view.TextureView
import math.Rounding

class VideoSizeTransformer : VideoPlayer.VideoSizeListener {
    private var scaleMode: VideoScaleMode? = null
    private var videoSurfaceSize: SurfaceSize? = null
    private var surfaceSize: SurfaceSize? = null
    private var textureView: TextureView? = null
    /**
     * When a scale mode is set, the new view is blanked and then matched; the old view keeps its
     * last transform.
     */
    fun setTextureView(textureView: TextureView?) {
        this.textureView = textureView
        applyScaleMode(scaleMode, textureView)
    }

    override fun onVideoSizeChanged(videoSize: VideoFrameSize) {
        var width: Int = videoSize.width
        val height: Int = videoSize.height
        // Only the width is stretched by the pixel aspect ratio: 1280x720 with a ratio of 1.5
        // becomes 1920x720, and a ratio of 0 or less leaves 1280 unchanged.
        if (videoSize.pixelRatio > 0.0f) {
            width = Rounding.roundToInt(width * videoSize.pixelRatio)
        }
        val newVideoSurfaceSize = SurfaceSize(width, height)
        videoSurfaceSize = newVideoSurfaceSize
        applyScaleMode(newVideoSurfaceSize, surfaceSize, scaleMode, textureView)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        val newSurfaceSize = SurfaceSize(width, height)
        surfaceSize = newSurfaceSize
        applyScaleMode(videoSurfaceSize, newSurfaceSize, scaleMode, textureView)
    }

    /**
     * Setting null applies nothing, so the view keeps whatever transform it last received.
     */
    fun setScaleMode(scaleMode: VideoScaleMode?) {
        this.scaleMode = scaleMode
        applyScaleMode(scaleMode, textureView)
    }

    /**
     * Setting a texture view or scale mode hides the content with a zero scale, and the real matrix
     * is applied at once from the sizes already known, or by the next size event.
     */
    private fun applyScaleMode(videoScaleMode: VideoScaleMode?, textureView: TextureView?) {
        if (videoScaleMode != null && textureView != null) {
            // Scales the content down to nothing until both sizes are known
            val identityMatrix = Matrix()
            identityMatrix.setScale(0f, 0f, 0f, 0f)
            textureView.setTransform(identityMatrix)
            applyScaleMode(videoSurfaceSize, surfaceSize, videoScaleMode, textureView)
        }
    }

    private fun applyScaleMode(
        videoSurfaceSize: SurfaceSize?, surfaceSize: SurfaceSize?,
        scaleMode: VideoScaleMode?, textureView: TextureView?
    ) {
        if (surfaceSize != null && scaleMode != null && textureView != null) {
            // Without a video size no matrix is computed, and the previous transform, which may be
            // the zero scale, stays in place.
            val calculatedMatrix = videoSurfaceSize?.let {
                MatrixCalculator(surfaceSize, it).calculateMatrix(scaleMode)
            }
            if (calculatedMatrix != null) {
                textureView.setTransform(calculatedMatrix)
            }
        }
    }
}
