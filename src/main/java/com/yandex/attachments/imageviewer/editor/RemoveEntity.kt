/*
 * Shows a cloud icon with a caption under it, starting hidden at alpha 0 and scale 0.6 until
 * createShowAnimation fades it in. maybeDispose swaps in a caption-less copy of the icon and
 * animates it to full scale at half alpha. endMaybeDispose and dispose swap the bitmap back and
 * animate to the small, opaque idle state. dispose also removes the given entity from
 * editorCanvas's entity list. Each of these three calls toggles which bitmap is shown, so
 * maybeDispose must be followed by exactly one of endMaybeDispose or dispose, or the bitmaps end
 * up inverted.
 */
package com.yandex.attachments.imageviewer.editor

import androidx.core.graphics.drawable.toBitmap
import display.displayMetrics
import display.dpToPx
import androidx.appcompat.content.res.AppCompatResources
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.max

class RemoveEntity(context: Context) : SpriteEntity(createIdleSprite(context)) {

    /**
     * Scale of the idle state, used by init, reset and animateToIdle; visibleScale is the enlarged
     * state reached by maybeDispose.
     */
    private val hiddenScale = 0.6f
    private val visibleScale = 1f

    // Swapped with [sprite] by maybeDispose, endMaybeDispose and dispose.
    private var alternateBitmap: Bitmap
    /**
     * When null, dispose leaves every entity list alone but still swaps the bitmap and animates to
     * idle.
     */
    var editorCanvas: EditorCanvas? = null

    /**
     * Holds the one running scale and alpha animation; each new one cancels it first so two
     * animators never fight over the same properties.
     */
    private var animatorSet: AnimatorSet? = null

    init {
        // Built after the superclass holds the idle sprite so that both bitmaps share its size,
        // keeping width, height and placement unchanged across swaps.
        alternateBitmap = createAlternateBitmap(context, sprite)
        alpha = 0
        setScale(hiddenScale)
    }

    fun reset() {
        resetTransformation()
        setScale(hiddenScale)
    }

    /**
     * Starts from the current alpha, so calling it mid-fade continues from that value rather than
     * jumping.
     */
    fun createShowAnimation(): ObjectAnimator = ObjectAnimator().apply {
        setTarget(this@RemoveEntity)
        setPropertyName("alpha")
        setValues(PropertyValuesHolder.ofInt("alpha", alpha, 255))
    }

    fun createGoneAnimation(): ObjectAnimator = ObjectAnimator().apply {
        setTarget(this@RemoveEntity)
        setPropertyName("alpha")
        setValues(PropertyValuesHolder.ofInt("alpha", alpha, 0))
    }

    override fun maybeDispose() {
        // Swap idiom: also runs after the old alternateBitmap has become the right-hand value, so
        // sprite and alternateBitmap trade places.
        sprite = alternateBitmap.also { alternateBitmap = sprite }
        animatorSet?.cancel()
        val animatorScale = ObjectAnimator.ofFloat(this, "scale", position.scale, visibleScale)
        // 127 is about half of the 255 maximum.
        val animatorAlpha = ObjectAnimator.ofInt(this, "alpha", alpha, 127)
        animatorSet = AnimatorSet().apply {
            duration = 200
            playTogether(animatorScale, animatorAlpha)
            start()
        }
    }

    override fun endMaybeDispose() {
        sprite = alternateBitmap.also { alternateBitmap = sprite }
        animateToIdle()
    }

    /**
     * Idle means hiddenScale at full alpha 255; only createGoneAnimation takes alpha back to 0.
     */
    private fun animateToIdle() {
        animatorSet?.cancel()
        val animatorScale = ObjectAnimator.ofFloat(this, "scale", position.scale, hiddenScale)
        val animatorAlpha = ObjectAnimator.ofInt(this, "alpha", alpha, 255)
        animatorSet = AnimatorSet().apply {
            duration = 200
            playTogether(animatorScale, animatorAlpha)
            start()
        }
    }

    fun dispose(entity: Entity) {
        editorCanvas?.apply {
            entityList.entities.remove(entity)
            // Clears the removed entity's link to its parent before the canvas redraws without it.
            entity.root = null
            invalidate()
        }
        sprite = alternateBitmap.also { alternateBitmap = sprite }
        animateToIdle()
    }

    companion object {
        private fun createIdleSprite(context: Context): Bitmap {
            val icon = AppCompatResources.getDrawable(context, R.drawable.mu_chat_ic_flight_cloud)
            val bitmap = icon!!.toBitmap(dpToPx(60), dpToPx(60))
            val textPaint = Paint().apply {
                isAntiAlias = true
                // 21 scaled pixels, so the caption follows the user's font size setting.
                textSize = 21f * displayMetrics.scaledDensity
                color = 0xFFFFFFFF.toInt()
                setShadowLayer(5f, 0f, 0f, 0x64000000)
            }
            val text = context.getString(R.string.mu_remove)
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            val padding = dpToPx(8)
            // Width fits the wider of the icon and the padded text; height stacks icon, padding
            // and text. For example, a 120 px icon beside 100 px text with 16 px padding gives
            // max(120, 116) = 120.
            val dest = Bitmap.createBitmap(
                max(bitmap.width, bounds.width() + padding),
                bitmap.height + padding + bounds.height(),
                Bitmap.Config.ARGB_8888,
            )

            val canvas = Canvas(dest)
            val paint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            canvas.drawBitmap(bitmap, dest.width.toFloat() / 2 - bitmap.width / 2f, 0f, paint)
            canvas.drawText(
                text,
                dest.width.toFloat() / 2 - bounds.width() / 2f,
                bitmap.height.toFloat() - bounds.top + padding,
                textPaint,
            )
            return dest
        }

        private fun createAlternateBitmap(context: Context, from: Bitmap): Bitmap {
            val icon = AppCompatResources.getDrawable(context, R.drawable.mu_chat_ic_flight_cloud)
            val bitmap = icon!!.toBitmap(dpToPx(60), dpToPx(60))
            // Same size as the idle sprite, with the icon at top center and the caption area left
            // transparent.
            val dest = Bitmap.createBitmap(
                from.width,
                from.height,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(dest)
            val paint = Paint()
            canvas.drawBitmap(bitmap, dest.width.toFloat() / 2 - bitmap.width / 2f, 0f, paint)
            return dest
        }
    }
}
