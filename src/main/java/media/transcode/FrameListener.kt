/*
 * Renders one output frame each time the input SurfaceTexture has a new image. It takes the next
 * queued timestamp and draws the external video texture as a quad. It then blends the optional
 * bitmap overlay on top, stamps the EGL surface and swaps it. It takes every GL object from
 * EffectsApplier and needs that EGL context to be current on the callback thread.
 */
package media.transcode

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES11Ext
import android.opengl.GLES20
import logging.Logger

public class FrameListener(public val owner: EffectsApplier) : SurfaceTexture.OnFrameAvailableListener {
  override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
    // Frames and timestamps are paired in arrival order; an empty deque makes removeFirst throw
    // NoSuchElementException, so a time must be queued before each frame.
    val timeUs = owner.timestamps.removeFirst()
    if (Logger.isEnabled()) Logger.d("EffectsApplier", "draw $timeUs")
    // Latches the newest image into the external texture; only after this does getTransformMatrix
    // describe that image.
    owner.surfaceTexture.updateTexImage()

    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
    GLES20.glEnable(GLES20.GL_BLEND)
    // Source-over blending for premultiplied alpha, so the overlay drawn later covers the video
    // according to its alpha.
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    val textureRenderer = owner.videoTextureRenderer
    val textureMatrix = textureRenderer.stMatrix
    owner.surfaceTexture.getTransformMatrix(textureMatrix)

    GLES20.glUseProgram(textureRenderer.program)
    GlHelper.checkGlError("Use program")

    // Set the OES texture as the source for GL_TEXTURE0
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureRenderer.textureId)
    GlHelper.checkGlError("Bind texture")

    // Bind and enable vertex attributes.
    var currentBuffer = textureRenderer.vertexBuffer
    currentBuffer.position(0)
    GLES20.glVertexAttribPointer(
        textureRenderer.positionLocation, 3, GLES20.GL_FLOAT, false, textureRenderer.stride, currentBuffer
    )
    GLES20.glEnableVertexAttribArray(textureRenderer.positionLocation)

    // Each vertex holds three position components followed by two texture coordinates, so the
    // texture coordinates start three elements in and use the same stride.
    currentBuffer.position(3)
    GLES20.glVertexAttribPointer(
        textureRenderer.texCoordLocation, 2, GLES20.GL_FLOAT, false, textureRenderer.stride, currentBuffer
    )
    GLES20.glEnableVertexAttribArray(textureRenderer.texCoordLocation)

    // Pass the transformation matrices to the vertex shader
    val mvpMatrix = textureRenderer.mvpMatrix
    GLES20.glUniformMatrix4fv(textureRenderer.mvpLocation, 1, false, mvpMatrix, 0)
    GLES20.glUniformMatrix4fv(textureRenderer.stMatrixLocation, 1, false, textureMatrix, 0)

    // Draw the quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    GlHelper.checkGlError("Draw")

    // Drawn after the video quad with blending on, so the bitmap lands on top; skipped when no
    // overlay is set.
    owner.overlayRenderer?.let { bitmapFrame ->
      // Apply effect on top of video frame
      GLES20.glUseProgram(bitmapFrame.program)
      GlHelper.checkGlError("Use program")

      // Set the bitmap texture as the source for GL_TEXTURE0
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapFrame.textureId)
      GlHelper.checkGlError("Bind texture")

      // Bind and enable vertex attributes.
      currentBuffer = bitmapFrame.vertexBuffer
      currentBuffer.position(0)
      GLES20.glVertexAttribPointer(
              bitmapFrame.positionLocation, 3, GLES20.GL_FLOAT, false, bitmapFrame.stride, currentBuffer
      )
      GLES20.glEnableVertexAttribArray(bitmapFrame.positionLocation)

      currentBuffer.position(3)
      GLES20.glVertexAttribPointer(
              bitmapFrame.texCoordLocation, 2, GLES20.GL_FLOAT, false, bitmapFrame.stride, currentBuffer
      )
      GLES20.glEnableVertexAttribArray(bitmapFrame.texCoordLocation)

      // Pass the transformation matrix to the vertex shader
      val rendererMatrix = bitmapFrame.transformMatrix
      GLES20.glUniformMatrix4fv(bitmapFrame.matrixLocation, 1, false, rendererMatrix, 0)

      // Draw the quad.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
      GlHelper.checkGlError("Draw")
    }

    // Blocks until all GL commands complete before the frame is stamped and handed off.
    GLES20.glFinish()
    // The EGL extension expects nanoseconds, so 33,333 µs becomes 33,333,000 ns.
    EGLExt.eglPresentationTimeANDROID(owner.eglDisplay, owner.eglSurface, timeUs * 1000L)
    EGL14.eglSwapBuffers(owner.eglDisplay, owner.eglSurface)

    owner.onFrameRendered?.invoke()
  }
}
