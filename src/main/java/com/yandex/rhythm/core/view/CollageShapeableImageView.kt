/*
 * Shows a placeholder until bitmaps arrive. A single bitmap is shown as is, while two or more are
 * capped at four and built into a collage in a coroutine of the view tree's lifecycle scope. A
 * build needs that scope, the images and a measured size, so attaching and size changes try it
 * again, and each new build cancels the previous job. computeCollageRects splits the view into
 * gap-separated cells, and drawCenterCrop draws a bitmap centre-cropped into a rectangle.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.R
import com.yandex.rhythm.RhythmApplication
import app.ui2.getDimensionOrDefault
import app.ui.listeners.CollageUpdateContinuation
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.units.Dimension
import ui.units.DimensionUnit

/**
 * Shows an image collage built from up to four bitmaps.
 */
public class CollageShapeableImageView
constructor(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs, 0) {

    internal val component = RhythmApplication.applicationStartComponent.startRouter

    // Each cell is inset by half the gap on its inner edges, so two neighbouring cells end up one
    // full gap apart.
    private val halfGap: Float
    internal val placeholderRes: Int

    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var collageJob: Job? = null
    internal var images: List<Bitmap> = emptyList()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CollageShapeableImageView, 0, 0)
        val gap = a.getDimensionOrDefault(GAP)
        halfGap = gap / 2
        // Styleable index 0 gives the placeholder, defaulting to DEFAULT_IMAGE_RES; it stays shown
        // until a collage or a single bitmap replaces it.
        placeholderRes = a.getResourceId(0, DEFAULT_IMAGE_RES)

        setImageResource(placeholderRes)

        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope

        rebuildCollage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        lifecycleScope = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (oldw == w && oldh == h) return

        rebuildCollage(w, h)
    }

    // Returns two halves for size 2, a left half plus two right quarters for size 3, and a 2x2
    // grid for any other size. Example with w=100, h=80, halfGap=1.5 and size 3: (0,0,48.5,80),
    // (51.5,0,100,38.5), (51.5,41.5,100,80).
    fun computeCollageRects(w: Float, h: Float, size: Int): List<RectF> {
        val hw = w / 2
        val hh = h / 2
        return when (size) {
            2 ->
                listOf(
                    RectF(0f, 0f, hw - halfGap, h),
                    RectF(hw + halfGap, 0f, w, h)
                )

            3 ->
                listOf(
                    RectF(0f, 0f, hw - halfGap, h),
                    RectF(hw + halfGap, 0f, w, hh - halfGap),
                    RectF(hw + halfGap, hh + halfGap, w, h)
                )

            else -> {
                val sx = hw - halfGap
                val ox = hw + halfGap
                val sy = hh - halfGap
                val oy = hh + halfGap

                listOf(
                    RectF(0f, 0f, sx, sy),
                    RectF(ox, 0f, w, sy),
                    RectF(0f, oy, sx, h),
                    RectF(ox, oy, w, h)
                )
            }
        }
    }

    fun rebuildCollage(
        width: Int = this.width,
        height: Int = this.height,
        images: List<Bitmap> = this.images
    ) {
        val lifecycleScope = this.lifecycleScope
        // A missing scope, an empty list or an unmeasured view skips the build; attaching and
        // onSizeChanged call this again later.
        if (lifecycleScope == null || images.isEmpty() || width <= 0 || height <= 0) return

        collageJob?.cancel()
        collageJob =
            lifecycleScope.launch {
                buildCollage(
                    width = width,
                    height = height,
                    images = images
                )
            }
    }

    /**
     * Draws the images into one bitmap of the view's size, each centre-cropped into its cell, off
     * the main thread, and shows it.
     */
    private suspend fun buildCollage(width: Int, height: Int, images: List<Bitmap>) {
        CollageUpdateContinuation(this, width, height, images).update()
    }

    fun resetCollage() {
        collageJob?.cancel()
        collageJob = null
        // Clearing the list stops later attach or size-change rebuilds from bringing the old
        // collage back.
        images = emptyList()
        setImageResource(placeholderRes)
    }

    fun setCollageFromImages(images: List<Bitmap>) {
        when (images.size) {
            0 -> {
                resetCollage()
            }

            1 -> {
                // Resetting first cancels any pending collage job, which could otherwise replace
                // this bitmap when it finishes.
                resetCollage()
                this.setImageBitmap(images.single())
            }
            else -> {
                // Bitmaps past the fourth are dropped, and the capped list is stored so that later
                // rebuilds reuse it.
                this.images = images.take(4)
                rebuildCollage(images = this.images)
            }
        }
    }

    internal companion object {
        val GAP = Dimension(1f, DimensionUnit.DP)
        val BITMAP_CONFIG = Bitmap.Config.ARGB_8888
        const val DEFAULT_IMAGE_RES = 2131100718
    }
}

/**
 * Draws [bitmap] bounded to [bounds] with the [Center Crop][android.widget.ImageView.ScaleType.CENTER_CROP]
 * scale type on the [canvas]. The bounds are drawn relative to the current [canvas] matrix.
 */
public fun drawCenterCrop(
    canvas: Canvas,
    bitmap: Bitmap,
    bounds: RectF
) {
    val w = bounds.width()
    val h = bounds.height()

    val bw = bitmap.width.toFloat()
    val bh = bitmap.height.toFloat()

    // Example: bounds of 100x50 at (10,20) with a 200x200 bitmap give sx=0.5, sy=0.25, max=0.5, a
    // scaled size of 100x100, cx=0, cy=50, px=0 and py=25.
    val sx = w / bw
    val sy = h / bh

    // The larger factor makes the bitmap cover both sides of the bounds, and the overflow on the
    // other axis is clipped.
    val max = max(sx, sy)
    // cropping coefficients for both axis
    val cx = bw * max - w
    val cy = bh * max - h

    val px = cx / 2
    val py = cy / 2

    // restoreToCount in finally undoes the clip, translation and scale even if drawing throws.
    val count = canvas.save()

    try {
        canvas.clipRect(bounds)
        canvas.translate(bounds.left, bounds.top)
        canvas.scale(max, max)
        // Offsets are divided by max because drawBitmap coordinates are in unscaled bitmap units:
        // -25/0.5 = -50, a 25-pixel shift after scaling, so bitmap rows 50 to 150 fill the bounds.
        canvas.drawBitmap(bitmap, -px / max, -py / max, null)
    } finally {
        canvas.restoreToCount(count)
    }
}
