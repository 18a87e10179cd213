/*
 * Paints either a filled color circle with a white outline or the image of a toggle item. A white
 * dot is added below the center when the item is checked and selectable. onSizeChanged computes
 * the centers that onDraw uses, so drawing needs a completed layout and an assigned currItem.
 */
package ui.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.widget.ImageView

class ColorCircleView(context: Context) : ImageView(context, null, 0) {
    /**
     * Used only when currItem is a ColorOption.
     */
    var fillColor: Int = Color.WHITE
    val indicatorRadius: Float
    val circleRadius: Float
    /**
     * Assigned in onSizeChanged; drawing before the first size change throws.
     */
    lateinit var circlePoint: Point
    lateinit var indicatorPoint: Point
    val paint: Paint
    /**
     * Must be assigned before the first draw; the adapter sets it on bind.
     */
    lateinit var currItem: ColorItem

    init {
        indicatorRadius = context.resources.getDimensionPixelSize(2131165274).toFloat()
        circleRadius = context.resources.getDimensionPixelSize(2131165273).toFloat()
        paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = context.resources.getDimensionPixelSize(2131165277).toFloat()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        when (currItem) {
            is ColorItem.ColorOption -> {
                paint.color = fillColor
                paint.style = Paint.Style.FILL
                canvas.drawCircle(circlePoint.x.toFloat(), circlePoint.y.toFloat(), circleRadius, paint)

                paint.color = Color.WHITE
                paint.style = Paint.Style.STROKE
                // The same radius is drawn again as a stroke, outlining the fill in white.
                canvas.drawCircle(circlePoint.x.toFloat(), circlePoint.y.toFloat(), circleRadius, paint)
            }

            is ColorItem.ToggleItem -> super.onDraw(canvas)
        }

        // A checked toggle that is not selectable shows no dot.
        if (currItem.isChecked && currItem.isSelectable) {
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawCircle(
                indicatorPoint.x.toFloat(),
                indicatorPoint.y.toFloat(),
                indicatorRadius,
                paint,
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicatorPoint = Point().apply {
            x = width / 2
            // Offset below the center; with height 100 and an offset of 20, y is 70.
            y = height / 2 + context.resources.getDimensionPixelSize(2131165272)
        }

        circlePoint = Point().apply {
            x = width / 2
            // Exact center: width 80 and height 60 give (40, 30).
            y = height / 2
        }
    }
}
