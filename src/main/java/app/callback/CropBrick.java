/*
 * A view brick for cropping one image. It inflates a layout with a title, a done button and a
 * CropableImageView, wires the two text views to click handlers, and applies the crop margins. Its
 * public fields are shared with other classes. CropListener reads cropRect and fileInfo to place
 * the crop on the loaded bitmap. InsetsListener writes bottomInset and then calls
 * applyCropLayout() again so the new value takes effect.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.business.ui.ActionClickHandler;
import app.image4.ImageFetcher;
import app.image4.ImageLoadTask;

import bricks.BrickBinder;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.ui.CropableImageView;

import app.analytics.Analytics;

public final class CropBrick extends BrickBinder {
    public CropCallback callback;
    public FileInfo fileInfo;
    public RectF cropRect;
    public ImageLoadTask cropInfo;
    /**
     * Extra pixels added below the resource bottom margin. It is zero until set.
     */
    public int bottomInset;
    public final Analytics analytics;
    public final ImageFetcher imageFetcher;
    public final Activity activity;

    public CropBrick(Analytics analytics, ImageFetcher imageFetcher, Activity activityContext) {
        this.analytics = analytics;
        this.imageFetcher = imageFetcher;
        activity = activityContext;
    }

    @Override
    public final Object createView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null root, inflate attaches the layout to the container, so Views can find
        // the children in the container itself.
        inflater.inflate(2131558441, container);
        return new CropBrick.Views(container);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated() {
        super.onViewCreated();
        ActionClickListener actionClickListener = new ActionClickListener(0, this);
        ((CropBrick.Views) views()).titleView.setOnClickListener(actionClickListener);

        ActionClickHandler clickHandler = new ActionClickHandler(1, this);
        ((CropBrick.Views) views()).doneView.setOnClickListener(clickHandler);
        // Margins are applied only once views() exists, since applyCropLayout reads the crop view
        // from it.
        applyCropLayout();
    }

    // Applies the crop area margins, including the bottom system inset.
    public final void applyCropLayout() {
        Resources resources = ((CropBrick.Views) views()).cropView.getResources();
        CropBrick.Views views = (CropBrick.Views) views();
        int left = resources.getDimensionPixelSize(2131165280);
        int top = resources.getDimensionPixelSize(2131165282);
        int right = resources.getDimensionPixelSize(2131165281);
        // Example: a 48 px bottom dimension with bottomInset 24 gives a bottom crop margin of 72
        // px.
        int bottom = resources.getDimensionPixelSize(2131165279) + this.bottomInset;
        CropableImageView cropView = views.cropView;
        cropView.cropMarginLeft = left;
        cropView.cropMarginTop = top;
        cropView.cropMarginRight = right;
        cropView.cropMarginBottom = bottom;
        // Sets the flag and schedules a layout pass. Without requestLayout() the new margin fields
        // would not be remeasured.
        cropView.marginsChanged = true;
        cropView.requestLayout();
    }

    /**
     * Holds the three children, looked up once from the inflated container. The casts assume the
     * layout declares these view types.
     */
    public static final class Views {
        public final TextView titleView;
        public final TextView doneView;
        public final CropableImageView cropView;

        public Views(ViewGroup container) {
            titleView = (TextView) container.findViewById(2131361930);
            doneView = (TextView) container.findViewById(2131361928);
            cropView = (CropableImageView) container.findViewById(2131361929);
        }
    }
}
