/*
 * Models the three drawing commands a recorded path can hold (move, line and quadratic curve) as
 * small value objects that can replay themselves onto a RecordingPath. Equality compares each
 * coordinate with compareTo rather than ==, and hashCode combines the same fields with the usual
 * 31 multiplier, so equal segments hash alike. toString gives a short letter-prefixed token that
 * RecordingPath joins together.
 */
package app.imageeditor

sealed class PathSegment {

    /**
     * Issues this segment's command on the given path. RecordingPath records moveTo, lineTo and
     * quadTo, so replaying onto one also adds a new copy to its segments list.
     */
    abstract fun replay(path: RecordingPath)

    class MoveSegment(val pointX: Float, val pointY: Float) : PathSegment() {
        override fun replay(path: RecordingPath) = path.moveTo(pointX, pointY)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoveSegment) return false
            if (pointX.compareTo(other.pointX) != 0) return false
            if (pointY.compareTo(other.pointY) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pointX.hashCode()
            result = 31 * result + pointY.hashCode()
            return result
        }

        // Example: MoveSegment(1f, 2f) prints M1.0 2.0 with no trailing separator, so tokens run
        // straight into the next one when RecordingPath prints them.
        override fun toString(): String = "M$pointX $pointY"
    }

    class LineSegment(val pointX: Float, val pointY: Float) : PathSegment() {

        override fun replay(path: RecordingPath) = path.lineTo(pointX, pointY)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LineSegment) return false
            if (pointX.compareTo(other.pointX) != 0) return false
            if (pointY.compareTo(other.pointY) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pointX.hashCode()
            result = 31 * result + pointY.hashCode()
            return result
        }

        override fun toString(): String = "L$pointX $pointY"
    }

    class QuadSegment(
        val controlX: Float,
        val controlY: Float,
        val endX: Float,
        val endY: Float
    ) : PathSegment() {

        /**
         * The control point comes first, then the end point, in the same order as Path.quadTo.
         */
        override fun replay(path: RecordingPath) = path.quadTo(controlX, controlY, endX, endY)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuadSegment) return false
            if (controlX.compareTo(other.controlX) != 0) return false
            if (controlY.compareTo(other.controlY) != 0) return false
            if (endX.compareTo(other.endX) != 0) return false
            if (endY.compareTo(other.endY) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            var result = controlX.hashCode()
            result = 31 * result + controlY.hashCode()
            result = 31 * result + endX.hashCode()
            result = 31 * result + endY.hashCode()
            return result
        }

        override fun toString(): String = "Q$controlX $controlY $endX $endY"
    }
}
