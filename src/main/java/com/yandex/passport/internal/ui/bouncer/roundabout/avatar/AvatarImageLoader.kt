/*
 * Draws the input's centre as a disc on a new square ARGB bitmap whose side is the input's shorter
 * side, using a clamped bitmap shader, then strokes a ring just inside the edge when highlighted.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/** Crops an avatar to a circle; a highlighted one (an account with Plus) gets a ring around it. */
class AvatarImageLoader(private val highlighted: Boolean) : Transformation {

    /**
     * The key includes the flag, so ringed and plain results of the same image are cached apart.
     */
    override val cacheKey: String = "roundabout-avatar-$highlighted"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = side / 2f
        val ring = if (highlighted) side / 12f else 0f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // Shifts the canvas so the input's centre lands on the output's centre; a 120×90 input
        // shifts x by −15.
        canvas.translate((side - input.width) / 2f, (side - input.height) / 2f)
        // The disc stops 1.5 ring widths in. For side 90 the ring is 7.5, the disc radius 33.75,
        // and the stroke spans 37.5 to 45, which leaves a half-ring gap.
        canvas.drawCircle(input.width / 2f, input.height / 2f, radius - ring * 1.5f, paint)
        if (highlighted) {
            val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = ring
                color = Color.rgb(0x8A, 0x3F, 0xFC)
            }
            canvas.drawCircle(input.width / 2f, input.height / 2f, radius - ring / 2, ringPaint)
        }
        return output
    }
}
