/*
 * Hosts the image editor's layers as a View. Entities live in a LetterboxMask list that also holds
 * a removal target, and onDraw paints that list plus a bottom gradient while a drag or an
 * animation is active. On ACTION_DOWN, onTouchEvent picks the topmost opaque entity under the
 * finger and moves it, then the removal target, to the end of the list. It hands every event to a
 * rotation handler, a scale detector and a scroll detector. Entering the removal target half-fades
 * both, releasing over it disposes the entity, and a release without a drag counts as a tap.
 */
package com.yandex.attachments.imageviewer.editor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ScaleGestureDetector
import android.view.View

import app.core.CallbackAdapter
import app.imageeditor.CanvasListener
import app.imageeditor.LetterboxMask
import app.imageeditor.RootView
import app.imageeditor.RotationHandler
import app.imageeditor.ScaleGestureHandler
import app.imageeditor.ScrollGestureHandler

class EditorCanvas @Throws(IllegalAccessException::class) constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), RootView {

    /**
     * Coordinates of the previous event, so ACTION_MOVE can tell whether the finger has just
     * crossed into or out of the removal target.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Read by onDraw to show the gradient and on ACTION_UP/ACTION_CANCEL to choose between ending
     * a drag and treating the release as a tap; cleared when a drag ends.
     */
    internal var dragging = false

    /**
     * The removal target is kept inside entityList so it is drawn, but the public entities list
     * and hit testing both skip it.
     */
    internal val removeEntity = RemoveEntity(context).also {
        it.root = this
        it.editorCanvas = this
    }
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureHandler(this)).apply {
        isQuickScaleEnabled = false
        // Снимаем ограничение на минимальное расстояние между пальцами.
        try {
            // If the private field is missing, the catch yields null and the ?.run below is
            // skipped, so the detector keeps its default minimum span.
            javaClass.getDeclaredField("mMinSpan").apply {
                isAccessible = true
            }
        } catch (ignored: NoSuchFieldException) {
            null
        }?.run {
            set(this@apply, 0)
        }
    }
    private val gestureDetector = GestureDetector(context, ScrollGestureHandler(this)).apply {
        // With long press disabled, a finger held still and then moved still produces scroll
        // callbacks instead of being taken as a long press.
        setIsLongpressEnabled(false)
    }
    /**
     * Shared scratch point, overwritten before each hit test so touch handling allocates no new
     * points.
     */
    internal val touchPoint = PointF()
    private val touchHandler: RotationHandler = RotationHandler().apply {
        owner = CallbackAdapter(this@EditorCanvas)
    }

    /**
     * The entity under the current finger, set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL; while it is null, onTouchEvent ignores every action except down and up.
     */
    internal var selectedEntity: Entity? = null

    internal val entityList = LetterboxMask().apply {
        entities.add(removeEntity)
    }

    var canvasListener: CanvasListener? = null
    var textEditListener: ((TextEntity) -> Unit)? = null
    var canvasTapCallback: (() -> Unit)? = null
    /**
     * Starts fully transparent; its alpha is faded back to 0 when a drag ends.
     */
    internal val gradientPaint = Paint().apply {
        alpha = 0
    }
    private val gradientHeight = resources.getDimension(R.dimen.horizontal_gutter)

    /**
     * Rebuilds the shader at the current height, so the gradient top moves with the inset.
     */
    var bottomInset = 0
        set(value) {
            field = value
            updateGradient(height.toFloat())
        }

    internal var currentAnimation: AnimatorSet? = null

    init {
        // The whole view is drawn into a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun updateGradient(height: Float) {
        // The gradient runs from the bottom edge, in the end colour, up to transparent at height -
        // gradientHeight - bottomInset, and CLAMP keeps it transparent above that. Example: height
        // 1000, gradientHeight 48 and inset 100 give colour at y=1000, fading out by y=852, the
        // same top that onDraw uses for its rectangle.
        gradientPaint.shader = LinearGradient(0f, height, 0f, height - gradientHeight - bottomInset,
                resources.getColor(R.color.attachment_imageeditor_gradient_end),
                Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    val entities: List<Entity>
        get() = entityList.entities.filterNot {
            it == removeEntity
        }

    fun setFrameSize(width: Int, height: Int) {
        entityList.fitImage(width, height)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient(h.toFloat())
    }

    fun addEntity(entity: Entity) {
        // Appended at the end, so ACTION_DOWN hit testing, which walks the list from the end,
        // checks it first.
        entityList.entities.add(entity)
        entity.root = this
        invalidate()
    }

    val frameWidth: Int?
        get() = entityList.imageWidth

    val frameHeight: Int?
        get() = entityList.imageHeight

    val frameRect: RectF
        get() = entityList.bounds.apply {
            val ox = entityList.offsetX
            val oy = entityList.offsetY
            set(ox, oy, entityList.viewWidth - ox, entityList.viewHeight - oy)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        removeEntity.apply {
            // reset clears the previous position so the translate below is absolute: centred
            // horizontally, and placed above the bottom margin and the inset.
            reset()
            translate(
                measuredWidth / 2f - width / 2,
                measuredHeight - height - this@EditorCanvas.resources.getDimension(R.dimen.attachment_imageeditor_bottom_margin_remove) - bottomInset
            )
        }

        with(entityList) {
            viewWidth = measuredWidth
            viewHeight = measuredHeight
            // Refits only after a frame size has been set; imageHeight is then expected to be set
            // as well.
            imageWidth?.let { width ->
                fitImage(width, imageHeight!!)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The gradient stays visible while the release animation fades its alpha to 0.
        if (dragging || currentAnimation?.isRunning == true) {
            canvas.drawRect(0f, height - gradientHeight - bottomInset, width.toFloat(), height.toFloat(), gradientPaint)
        }
        entityList.draw2(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (selectedEntity == null && event.action != ACTION_DOWN && event.action != ACTION_UP) {
            return false
        }
        val gestureDetector = this.gestureDetector
        val scaleDetector = this.scaleDetector
        val touchPoint = this.touchPoint
        val entityList = this.entityList
        val touchHandler = this.touchHandler
        val removeEntity = this.removeEntity

        // Each branch except ACTION_DOWN falls through to the shared dispatch at the end of the
        // method.
        when (event.action) {
            ACTION_CANCEL, ACTION_UP -> {
                if (dragging) {
                    val entity = selectedEntity!!
                    // Restores the dragged entity's alpha before it may be disposed.
                    entity.endMaybeDispose()
                    canvasListener?.onRemoveCancel()
                    touchPoint.set(event.x, event.y)
                    // The removal test uses only the release point, whatever path the finger took.
                    if (removeEntity.checkInside(removeEntity.toLocalCoordinates(touchPoint))) {
                        removeEntity.dispose(selectedEntity!!)
                    }
                    // Cancels any earlier fade so two animators never drive the removal target and
                    // the gradient at once.
                    currentAnimation?.cancel()
                    currentAnimation = AnimatorSet().apply {
                        val removeEntityAnimator = removeEntity.createGoneAnimation()
                        val gradientAlphaAnimator = ObjectAnimator.ofInt(gradientPaint, "alpha", gradientPaint.alpha, 0)
                        duration = 200
                        playTogether(removeEntityAnimator, gradientAlphaAnimator)
                        start()
                    }

                    dragging = false
                } else if (event.action == ACTION_UP) {
                    // A release without a drag is a tap: tapping a text entity asks for it to be
                    // edited.
                    if (selectedEntity is TextEntity) {
                        textEditListener?.invoke(selectedEntity as TextEntity)
                    }
                    performClick()
                }

                selectedEntity = null
                // Restores the mask to fully opaque whatever the gesture did.
                entityList.maskPaint.alpha = 255
            }
            ACTION_DOWN -> {
                touchPoint.set(event.x, event.y)
                // Walks from the end so the topmost entity wins. A hit needs the point inside the
                // entity's bounds and a non-transparent pixel there, so clear areas of an entity
                // pass the touch to entities below.
                selectedEntity = entityList.entities.asReversed().firstOrNull {
                    if (it != removeEntity) {
                        val localCoordinates = it.toLocalCoordinates(touchPoint)
                        it.checkInside(localCoordinates) && Color.alpha(it.getColor(localCoordinates.x, localCoordinates.y)) != 0
                    } else {
                        false
                    }
                }
                val selected = selectedEntity
                if (selected != null) {
                    with(entityList) {
                        entities.apply {
                            // Moving the hit entity to the end raises it above the others.
                            remove(selected)
                            add(selected)
                        }
                        this@EditorCanvas.invalidate()

                        entities.apply {
                            // The removal target is then moved back to the end, after the raised
                            // entity.
                            remove(removeEntity)
                            add(removeEntity)
                        }
                        this@EditorCanvas.invalidate()
                    }

                    touchHandler.handleRotation(event)
                    scaleDetector.onTouchEvent(event)
                    gestureDetector.onTouchEvent(event)
                    lastX = event.x
                    lastY = event.y
                } else {
                    canvasTapCallback?.invoke()
                }
                // Returns here, so the down event is fed to the handlers only once, and only when
                // something was hit; returning true for an empty tap still lets the view get the
                // matching ACTION_UP.
                return true
            }
            ACTION_MOVE -> {
                selectedEntity?.let {
                    touchPoint.set(lastX, lastY)
                    val hasEntityBeforeBounds = removeEntity.let {
                        it.checkInside(it.toLocalCoordinates(touchPoint))
                    }

                    touchPoint.set(event.x, event.y)
                    val hasEntityCurrentBounds = removeEntity.let {
                        it.checkInside(it.toLocalCoordinates(touchPoint))
                    }

                    // Entering the target, when the previous point was outside and the current one
                    // inside, half-fades both the target and the entity. Leaving it, when the
                    // previous point was inside and the current one outside, restores both. Moves
                    // that stay on one side change nothing.
                    if (!hasEntityBeforeBounds && hasEntityCurrentBounds) {
                        removeEntity.maybeDispose()
                        it.maybeDispose()
                    } else {
                        touchPoint.set(lastX, lastY)
                        val hasEntityBeforeBounds1 = removeEntity.let {
                            it.checkInside(it.toLocalCoordinates(touchPoint))
                        }

                        touchPoint.set(event.x, event.y)
                        val hasEntityCurrentBounds1 = removeEntity.let {
                            it.checkInside(it.toLocalCoordinates(touchPoint))
                        }

                        if (hasEntityBeforeBounds1 && !hasEntityCurrentBounds1) {
                            removeEntity.endMaybeDispose()
                            it.endMaybeDispose()
                        }
                    }
                }
            }
        }

        // The three results are stored first so that every handler sees every event; combining
        // them with || directly would skip the later handlers once one returned true.
        val rotateResult = touchHandler.handleRotation(event)
        val scaleResult = scaleDetector.onTouchEvent(event)
        val scrollResult = gestureDetector.onTouchEvent(event)
        lastX = event.x
        lastY = event.y
        return rotateResult || scaleResult || scrollResult || super.onTouchEvent(event)
    }
}
