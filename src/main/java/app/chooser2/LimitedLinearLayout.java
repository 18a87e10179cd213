/*
 * LinearLayout that caps its measured width and height with optional maximums from XML attributes
 * or setters; -1 or any non-positive value means no cap.
 */
package app.chooser2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public class LimitedLinearLayout extends LinearLayoutCompat {
    public int maxHeight = -1;
    public int maxWidth = -1;

    public LimitedLinearLayout(
        Context context, AttributeSet attributeSet
    ) {
        this(context, attributeSet, 0);
    }

    @Override
    public void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        // A cap applies only when positive and below the offered size, and the spec becomes
        // EXACTLY: maxWidth 300 against 500 yields exactly 300, against 200 the spec passes
        // through, and a spec of size 0 is never capped.
        i = (this.maxWidth <= 0 || this.maxWidth >= size) ? i : MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
        size = MeasureSpec.getSize(i2);
        super.onMeasure(i, (this.maxHeight <= 0 || this.maxHeight >= size) ? i2 : MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.EXACTLY));
    }

    public void setLinearLayoutMaxHeight(int i) {
        this.maxHeight = i;
    }

    public void setLinearLayoutMaxWidth(int i) {
        this.maxWidth = i;
    }

    public LimitedLinearLayout(
        Context context,
        AttributeSet attributeSet,
        int i
    ) {
        // The style argument i is ignored; default style 0 is always used.
        super(context, attributeSet, 0);
        // Edit-mode preview skips attribute reading, so both limits stay -1 there.
        if (!isInEditMode()) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ChooserAttributes.STYLEABLE_ATTRS);
            this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(0, -1);
            this.maxWidth = obtainStyledAttributes.getDimensionPixelSize(1, -1);
            obtainStyledAttributes.recycle();
        }
    }
}
