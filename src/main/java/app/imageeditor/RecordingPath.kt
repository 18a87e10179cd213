/*
 * Extends android.graphics.Path so that each absolute moveTo, lineTo and quadTo is stored as a
 * PathSegment and also passed on to the real path. The result is a list that can be replayed or
 * printed later. The overridden transform, relative, cubic, arc and add calls go to
 * UnsupportedPathOps.unsupported instead. Path methods not overridden here reach the base class
 * without being recorded.
 */
package app.imageeditor

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

class RecordingPath : Path() {
    /**
     * Segments in call order. Each moveTo, lineTo or quadTo adds one, and reset empties the list.
     */
    val segments = arrayListOf<PathSegment>()

    /**
     * Delegating would move the geometry without changing the stored coordinates, so both
     * overloads go to unsupported instead.
     */
    override fun transform(matrix: Matrix, dst: Path?) = UnsupportedPathOps.unsupported()
    override fun transform(matrix: Matrix) = UnsupportedPathOps.unsupported()
    override fun lineTo(x: Float, y: Float) {
        segments.add(PathSegment.LineSegment(x, y))
        return super.lineTo(x, y)
    }

    /**
     * Relative moves and lines have no recorded form, because turning them into absolute points
     * would need the current point, which this class does not track.
     */
    override fun rLineTo(dx: Float, dy: Float) = UnsupportedPathOps.unsupported()
    override fun rMoveTo(dx: Float, dy: Float) = UnsupportedPathOps.unsupported()

    override fun moveTo(x: Float, y: Float) {
        segments.add(PathSegment.MoveSegment(x, y))
        return super.moveTo(x, y)
    }

    override fun rQuadTo(x1: Float, y1: Float, x2: Float, y2: Float)  = UnsupportedPathOps.unsupported()
    override fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = UnsupportedPathOps.unsupported()
    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        segments.add(PathSegment.QuadSegment(x1, y1, x2, y2))
        return super.quadTo(x1, y1, x2, y2)
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = UnsupportedPathOps.unsupported()
    /**
     * Arcs and cubic curves have no PathSegment type, so they are refused as well.
     */
    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) = UnsupportedPathOps.unsupported()
    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float) = UnsupportedPathOps.unsupported()
    override fun arcTo(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) = UnsupportedPathOps.unsupported()
    /**
     * Clears the record together with the geometry, so a reused path starts empty in both.
     */
    override fun reset() {
        segments.clear()
        return super.reset()
    }

    override fun addOval(oval: RectF, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addOval(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addCircle(x: Float, y: Float, radius: Float, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addArc(oval: RectF, startAngle: Float, sweepAngle: Float) = UnsupportedPathOps.unsupported()
    override fun addArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float) = UnsupportedPathOps.unsupported()
    override fun addRoundRect(rect: RectF, rx: Float, ry: Float, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addRoundRect(rect: RectF, radii: FloatArray, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addRoundRect(left: Float, top: Float, right: Float, bottom: Float, radii: FloatArray, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addRect(rect: RectF, dir: Direction) = UnsupportedPathOps.unsupported()
    override fun addPath(src: Path) = UnsupportedPathOps.unsupported()
    override fun addPath(src: Path, dx: Float, dy: Float) = UnsupportedPathOps.unsupported()
    override fun addPath(src: Path, matrix: Matrix) = UnsupportedPathOps.unsupported()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Joins each segment's token with no separator. Example: a move to the origin followed by a
     * line to (5, 5) prints M0.0 0.0L5.0 5.0.
     */
    override fun toString(): String {
        return buildString {
            segments.forEach { append(it.toString()) }
        }
    }
}
