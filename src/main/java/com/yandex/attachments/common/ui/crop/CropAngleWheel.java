/*
 * A dashed horizontal ruler that shows and edits a rotation angle. scrollOffset holds the position
 * in wheel units, and both the sliding dash line and the centred label are derived from it.
 * Touches go to a GestureDetector whose listener changes scrollOffset and rotates the controller.
 * setAngle sets the offset from outside without calling that listener. The Path, the Rect and the
 * DynamicLayout over the label builder are created once and reused on every draw.
 */
package com.yandex.attachments.common.ui.crop;

import dimens.DimenUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class CropAngleWheel extends View {
    public static final int STROKE_WIDTH = DimenUtils.dpToPx(1);
    public static final int LAYOUT_WIDTH = DimenUtils.dpToPx(50);
    public static final float MIN_ANGLE = -900f;
    public static final float MAX_ANGLE = 900f;
    public final Paint wheelPaint = new Paint();
    /**
     * Dashes are 1 dp long with 4 dp gaps.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{
            DimenUtils.dpToPx(1), DimenUtils.dpToPx(4)}, 0f);
    public final Path path;
    public final Rect textBounds;
    public final SpannableStringBuilder angleText;
    /**
     * The DynamicLayout watches angleText, so the clear and append calls in updateText re-lay out
     * the label without building a new layout.
     */
    public final DynamicLayout textLayout;
    public final GestureDetector gestureDetector;
    public OnAngleChangedListener angleListener;
    public float scrollOffset;

    public CropAngleWheel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.path = new Path();
        this.textBounds = new Rect();
        this.angleText = new SpannableStringBuilder();
        final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DimenUtils.dpToPx(14));
        // This fills the builder before the layout is created around it, so the first draw already
        // has a label.
        updateText();
        this.textLayout = new DynamicLayout(angleText, paint, LAYOUT_WIDTH, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        this.gestureDetector = new GestureDetector(getContext(), new AngleWheelGestureListener(this));
    }

    public final void updateText() {
        angleText.clear();
        // The sign flips, so an offset of 100 shows as -5.0°. The default locale decides the
        // decimal separator.
        angleText.append(String.format(Locale.getDefault(), "%1.1f°", -scrollOffset / 20f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        final Paint paint = wheelPaint;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
        final Path p = this.path;
        p.reset();
        // The line begins scrollOffset pixels right of -width and ends at 2 × width, so changing
        // the offset slides the dash pattern. For example, an offset of 900 on a 1000 px wide view
        // starts the line at -100.
        p.moveTo(scrollOffset - getWidth(), getHeight() / 2f);
        p.lineTo(2 * getWidth(), getHeight() / 2f);
        canvas.drawPath(p, paint);
        // The black fill is drawn behind the label so the dashes do not show through the text.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.save();
        // This centres the 50 dp label box in the view.
        canvas.translate(getWidth() / 2f - LAYOUT_WIDTH / 2f,
                getHeight() / 2f - textLayout.getHeight() / 2f);
        Rect textBounds = this.textBounds;
        this.textLayout.getLineBounds(0, textBounds);
        canvas.drawRect(textBounds, paint);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes whatever size the specs carry and ignores their mode, so an UNSPECIFIED
        // spec can give it a size of 0.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This keeps a scrolling parent from taking over horizontal drags. Returning true keeps
        // the rest of the gesture coming to the detector.
        getParent().requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The angle is not clamped here, and the angle listener is not called, so this setter does not
     * rotate the image.
     */
    public void setAngle(float angle) {
        // The wheel scrolls 20 units per degree
        scrollOffset = -angle * 20f;
        updateText();
        invalidate();
    }

    public void setOnAngleChangedListener(OnAngleChangedListener listener) {
        this.angleListener = listener;
    }

    /**
     * The interface declares no methods; the gesture listener casts the instance to reach the
     * controller.
     */
    public interface OnAngleChangedListener {
    }
}
