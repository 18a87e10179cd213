/*
 * Base for anything drawn on the editor canvas: subclasses supply size, drawing and pixel lookup,
 * while this class keeps a mutable Position of offset, scale and rotation. buildMatrix turns that
 * Position into a local-to-view transform, and toLocalCoordinates applies its inverse so hit tests
 * run against the entity's own width and height. Each transform change calls notifyChanged, which
 * invalidates the root view when one is attached.
 */
package com.yandex.attachments.imageviewer.editor

import app.imageeditor.RootView

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF

/**
 * Описывает графическую сущность, расположенную на холсте.
 */
abstract class Entity {

    var root: RootView? = null

    var luggage: Any? = null

    var position = Position()

    abstract fun draw(canvas: Canvas)

    abstract fun getColor(x: Float, y: Float): Int

    abstract var alpha: Int

    abstract val width: Float

    abstract val height: Float

    fun resetTransformation() {
        position = Position()
        notifyChanged()
    }

    /**
     * Returns null when no root is attached; the transform methods pass this result back to their
     * callers.
     */
    fun notifyChanged() = root?.invalidate()

    fun rotate(dA: Float): Unit? {
        val v = position
        val a = position.rotate + dA
        val signum = Math.signum(a)
        // Keeps the sign and wraps the magnitude below 360: 350 + 20 gives 10, and -350 - 20 gives
        // -10.
        v.rotate = signum * (Math.abs(a) % 360)
        return notifyChanged()
    }

    fun scale(dS: Float): Unit? {
        val v = position
        val s = position.scale
        // The factor is capped so the product stays at most Int.MAX_VALUE, then floored at 0.125:
        // scale 0.2 times 0.5 gives 0.1, which becomes 0.125.
        v.scale = Math.min(dS, Int.MAX_VALUE / s) * s
        position.scale = Math.max(0.125f, position.scale)
        return notifyChanged()
    }

    fun setScale(s: Float): Unit? {
        val v = position
        v.scale = s
        position.scale = Math.max(0.125f, s)
        return notifyChanged()
    }

    fun translate(dX: Float, dY: Float): Unit? {
        val v = position
        position.x += dX
        position.y += dY
        return notifyChanged()
    }

    private val pointBuffer = FloatArray(2)

    /**
     * Rotates, then scales, both about the entity's centre, then moves the result to
     * position.x/position.y.
     */
    fun buildMatrix(): Matrix = Matrix().apply {
        postRotate(
            position.rotate,
            width / 2,
            height / 2
        )
        postScale(
            position.scale,
            position.scale,
            width / 2,
            height / 2
        )
        postTranslate(position.x, position.y)
    }

    fun toLocalCoordinates(p: PointF): PointF {
        p.x.let {
            pointBuffer[0] = it
        }

        p.y.let {
            pointBuffer[1] = it
        }

        // Inverse of buildMatrix, with the steps reversed: undo the translation, divide out the
        // scale about the centre, then rotate back.
        with(Matrix()) {
            postTranslate(-position.x, -position.y)
            postScale(
                1.0f / position.scale,
                1.0f / position.scale,
                width / 2.0f,
                height / 2.0f
            )

            postRotate(-position.rotate, width / 2f, height / 2f)
            mapPoints(pointBuffer)
        }

        return pointBuffer.let {
            PointF(it[0], it[1])
        }
    }

    fun checkInside(p: PointF): Boolean {
        // The range is half-open, from 0 up to but not including width and height.
        return p.x >= 0 && p.x < width
                && p.y >= 0 && p.y < height
    }

    private var alphaAnimator: ObjectAnimator? = null

    fun animateAlpha(toAlpha: Int) {
        alphaAnimator?.cancel()
        val alphaValue = this.alpha
        // Animates through the alpha setter of the subclass.
        val animator = ObjectAnimator.ofInt(this, "alpha", alphaValue, toAlpha)
        animator.duration = 200
        animator.start()
        alphaAnimator = animator
    }

    /**
     * Fades to about half opacity while the entity is over the removal target; endMaybeDispose
     * returns it to full opacity.
     */
    open fun maybeDispose() = animateAlpha(127)

    open fun endMaybeDispose() = animateAlpha(255)

    data class Position(
        var x: Float = 0f,
        var y: Float = 0f,
        var scale: Float = 1f,
        var rotate: Float = 0f) // degrees
}
