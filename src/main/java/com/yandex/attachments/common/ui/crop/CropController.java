/*
 * Binds the crop screen and keeps the image transform as separate fields: scale, rotation in
 * degrees, and offsetX/offsetY. applyImageMatrix combines them into the ImageView's matrix. open
 * resets the view state, records any saved crop state and starts loading the image. On the first
 * pre-draw, layoutImage either fits the image to the padded area or restores the saved state, then
 * sets the crop area and its bounds. Gesture listeners and animators change the fields and reapply
 * the matrix. computeImageBounds, rotatePoint and animateIntoBounds compare the crop with the
 * image in a frame rotated back about the crop centre. Several methods overwrite cropRect,
 * rotationMatrix and tmpPoints as scratch, so their contents last only until the next such call.
 */
package com.yandex.attachments.common.ui.crop;

import bricks.BrickBinder;

import anim.AnimatorEndListener;

import app.business.ui.DispatchingHandler;
import app.business.ui.SecondaryClickRouter;

import app.callback.TaggedClickListener;

import app.crop.listeners.CropImageLoadCallback;
import app.crop.listeners.CropOffsetUpdater;
import app.crop.listeners.CropScaleUpdater;

import app.image4.ImageFetcher;
import app.image4.ImageLoadTask;
import app.image4.ImageRequest;
import app.image4.LoadRequest;
import app.image4.PostProductInfoInsertAdapter;

import app.player.LazyFactoryIo;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.common.R;

public final class CropController extends BrickBinder {
    @Nullable
    public FileInfo fileInfo;
    /**
     * This is the ImageView's matrix. applyImageMatrix rebuilds it, and computeImageBounds relies
     * on it matching the current fields.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix rotationMatrix = new Matrix();

    @Override
    public final Object createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The layout is inflated into the container, and the holder then finds its children in
        // that container.
        inflater.inflate(R.layout.common_attach_crop, container);
        return new CropViewHolder(container);
    }

    @Nullable
    public ImageLoadTask loadTask;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    public boolean ready;
    /**
     * open sets this when it receives a saved crop rectangle, and the next layoutImage consumes it
     * once.
     */
    public boolean pendingRestore;
    @NonNull
    public final ImageFetcher host;
    @NonNull
    public final Activity activity;

    public CropController(@NonNull final Activity activity, @NonNull ImageFetcher host) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        ((CropViewHolder) views()).imageView.setScaleType(ImageView.ScaleType.MATRIX);

        ((CropViewHolder) views()).cancelButton.setOnClickListener(new SecondaryClickRouter(3, this));

        ((CropViewHolder) views()).doneButton.setOnClickListener(new TaggedClickListener(1, this));
    }

    @Nullable
    public ForcedCropAspectRatio aspectRatio;

    @Nullable
    public DispatchingHandler callback;

    public final RectF imageRect = new RectF();
    /**
     * Between open and layoutImage this holds the crop to restore; otherwise it serves as a
     * scratch copy of the crop area's rectangle.
     */
    public final RectF cropRect = new RectF();
    public final RectF rotatedCropRect = new RectF();
    public final RectF imageBoundsRect = new RectF();
    public float scale = 1f;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float rotation = 0f;
    public int bottomInset;

    public final float[] tmpPoints = new float[2];

    /**
     * The incoming contents of src are ignored. src is set to the crop centre mapped into image
     * space by undoing the offsets and then the current rotation field. It is then replaced by
     * (sin·y + (1 − cos)·x, (1 − cos)·y − sin·x) for the given angle. An angle of 0 gives (0, 0).
     */
    public final void rotatePoint(@NonNull float[] src, float angle) {
        double r = angle;
        double sin = Math.sin(Math.toRadians(r));
        double cos = Math.cos(Math.toRadians(r));
        CropViewHolder rect = (CropViewHolder) views();
        RectF rect2 = cropRect;
        rect2.set(rect.cropArea.cropRect);
        src[0] = rect2.centerX();
        src[1] = rect2.centerY();
        Matrix matrix = rotationMatrix;
        matrix.setRotate(-rotation);
        matrix.preTranslate(-offsetX, -offsetY);
        matrix.mapPoints(src);
        double y = src[1];
        double x = src[0];
        src[0] = (float) ((sin * y) + ((1.0d - cos) * x));
        src[1] = (float) (((1.0d - cos) * y) + ((-sin) * x));
    }

    public static boolean approxEquals(float a, float b) {
        return Math.abs(a - b) < 0.0001f;
    }

    /**
     * Used after a gesture when the crop, rotated back into the image frame, pokes outside the
     * image. The image is zoomed if it is too small for the crop on the deciding axis; otherwise
     * the offsets are animated.
     */
    public final void animateIntoBounds() {
        CropViewHolder holder = (CropViewHolder) views();
        RectF crop = cropRect;
        crop.set(holder.cropArea.cropRect);
        RectF bounds = imageBoundsRect;
        computeImageBounds(bounds);
        RectF rotated = rotatedCropRect;
        float angle = rotation;
        Matrix matrix = rotationMatrix;
        matrix.setRotate(-angle, crop.centerX(), crop.centerY());
        matrix.mapRect(rotated, crop);
        if (!bounds.contains(rotated)) {
            ValueAnimator valueAnimator = animator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                animator.cancel();
            }
            // This is the aspect ratio of the rotated crop, compared with the image's aspect ratio
            // to choose width or height.
            float width = rotated.width() / rotated.height();
            RectF rectF = imageRect;
            boolean shouldScaleByWidth = (width / (rectF.width() / rectF.height())) >= 1.0f;
            // Crop size over the on-screen image size. For example, a rotated width of 600, an
            // imageRect width of 1000 and a scale of 0.5 give 1.2, so the image must grow.
            float scaleFactor = (shouldScaleByWidth ? rotated.width() / (rectF.width() * scale) : rotated.height() / (rectF.height() * scale));
            // A factor of 1 or less means the image is already large enough and only its position
            // needs to change.
            if (scaleFactor <= 1.0f) {
                animateToCrop(rotated, bounds);
                return;
            }
            float startScale = scale;
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator = ofFloat;
            // The updater receives the start scale and the change (factor − 1) × scale. For
            // example, 0.5 and 1.2 give 0.1, so the target scale is 0.6.
            ofFloat.addUpdateListener(new CropScaleUpdater(this, startScale, (scaleFactor - 1.0f) * startScale));
            animator.addListener(new AnimatorEndListener(new LazyFactoryIo(1, this)));
            animator.start();
        }
    }

    /**
     * Pre-concatenating baseMatrix maps imageRect through the current image matrix first and then
     * rotates it back about the crop centre. mapRect stores the axis-aligned box of the result in
     * dest. baseMatrix must already reflect the current fields.
     */
    public final void computeImageBounds(@NonNull RectF dest) {
        CropViewHolder rect = (CropViewHolder) views();
        RectF rectF = cropRect;
        rectF.set(rect.cropArea.cropRect);
        Matrix matrix = rotationMatrix;
        matrix.setRotate(-rotation, rectF.centerX(), rectF.centerY());
        matrix.preConcat(baseMatrix);
        matrix.mapRect(dest, imageRect);
    }

    /**
     * r1 is enlarged in place by the union. The offset change is twice the gap between the two
     * centres, rotated by the current rotation. For example, a bounds centre of 500 and a union
     * centre of 480 give a shift of 40 before rotation.
     */
    public final void animateToCrop(@NonNull final RectF r1, @NonNull final RectF r2) {
        r1.union(r2);
        Matrix matrix = this.rotationMatrix;
        matrix.setRotate(this.rotation);
        float[] points = this.tmpPoints;
        points[0] = ((r2.centerX() - r1.centerX()) * 2.0f);
        points[1] = ((r2.centerY() - r1.centerY()) * 2.0f);
        matrix.mapVectors(points);
        float dx = points[0];
        float dy = points[1];
        float startX = this.offsetX;
        float startY = this.offsetY;
        // Any running animator is cancelled first so that two updaters never write the offsets at
        // once.
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = ofFloat;
        ofFloat.addUpdateListener(new CropOffsetUpdater(this, startX, dx, startY, dy));
        this.animator.start();
    }

    /**
     * Needs the image view already measured (getWidth) and imageRect already set, because both
     * feed the fit.
     */
    public final void layoutImage() {
        this.baseMatrix.reset();
        float paddingLeft = this.view()
                .getResources()
                .getDimensionPixelSize(R.dimen.common_attach_crop_image_padding_left);
        float paddingTop = this.view().getResources()
                .getDimensionPixelSize(R.dimen.common_attach_crop_image_padding_top);
        float paddingBottom = this.view().getResources()
                .getDimensionPixelSize(R.dimen.common_attach_crop_image_padding_bottom);
        RectF rectF = new RectF(
                paddingLeft,
                paddingTop,
                (float) ((CropViewHolder) views()).imageView.getWidth() - paddingLeft,
                (float) ((CropViewHolder) this.views()).imageView.getHeight() - paddingBottom - (float) this.bottomInset
        );
        // When the image is relatively narrower than the area, height fills the area and width
        // becomes height × aspect; otherwise width fills. For example, an 800×1000 area and a
        // 2000×1000 image give aspect 2, relative 2.5, fitted width 800 and scale 0.4.
        float aspect = this.imageRect.width() / this.imageRect.height();
        float relativeAspect = aspect / (rectF.width() / rectF.height());
        float fittedWidth = rectF.width();
        if (relativeAspect <= 1f) {
            fittedWidth = rectF.height() * aspect;
        }

        if (this.pendingRestore) {
            this.pendingRestore = false;
            // The saved scale is multiplied by fileInfo.width over the loaded width. For example,
            // a saved scale of 0.2 with 4000 and 2000 gives 0.4. This reads fileInfo without a
            // null check.
            scale *= this.fileInfo.width / this.imageRect.width();
            applyImageMatrix();
            ((CropViewHolder) views()).cropArea.setCropRect(this.cropRect.left, this.cropRect.top,
                    this.cropRect.right, this.cropRect.bottom,
                    this.aspectRatio);
            ((CropViewHolder) views()).angleWheel.setAngle(this.rotation);
        } else {
            scale = fittedWidth / this.imageRect.width();
            rotation = 0f;
            // The image is centred on the full view width, and vertically within the padded height
            // above bottomInset.
            offsetX = (((float) ((CropViewHolder) views()).imageView.getWidth() - this.imageRect.width() * scale) / 2.0f);
            offsetY = ((((float) ((CropViewHolder) views()).imageView.getHeight() - paddingTop - paddingBottom) - this.bottomInset -
                    this.imageRect.height() * scale) / 2.0f) + paddingTop;
            // With rotation reset to 0, this builds the same matrix that applyImageMatrix would.
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate(offsetX, offsetY);
            ((CropViewHolder) views()).imageView.setImageMatrix(baseMatrix);
            ((CropViewHolder) views()).cropArea.setCropRect(this.offsetX, this.offsetY,
                    this.offsetX + this.imageRect.width() * scale,
                    this.offsetY + this.imageRect.height() * scale,
                    this.aspectRatio);
            ((CropViewHolder) views()).angleWheel.setAngle(0f);
        }

        ((CropViewHolder) views()).cropArea.setBoundsRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    /**
     * Scaling, then rotating about the origin, then translating puts the image's top-left corner
     * at (offsetX, offsetY); rotation pivots on that corner.
     */
    public final void applyImageMatrix() {
        final Matrix tmp = this.baseMatrix;
        tmp.setScale(this.scale, this.scale);
        tmp.postRotate(this.rotation);
        tmp.postTranslate(this.offsetX, this.offsetY);
        ((CropViewHolder) views()).imageView.setImageMatrix(tmp);
    }

    @Nullable
    public ValueAnimator animator;

    public final void open(@Nullable final FileInfo fileInfo,
                           @Nullable final RectF cropRect,
                           final float offsetX,
                           final float offsetY,
                           final float rotation,
                           final float scale,
                           @Nullable final ForcedCropAspectRatio aspectRatio) {
        this.view().setVisibility(View.VISIBLE);
        this.fileInfo = fileInfo;
        this.aspectRatio = aspectRatio;

        // Without a saved rectangle, the fields keep their values and layoutImage refits the
        // image.
        if (cropRect != null) {
            this.pendingRestore = true;
            this.cropRect.set(cropRect);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.rotation = rotation;
            this.scale = scale;
        }

        // Any earlier load is cancelled so its callback cannot replace the new image.
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
        final Point wSize = new Point();
        //noinspection deprecation
        activity.getWindowManager().getDefaultDisplay().getSize(wSize);
        // With a null fileInfo, no task is created, because the previous one was just cleared.
        if (this.fileInfo != null) {
            LoadRequest request = this.host.load(this.fileInfo.uri.toString());
            ImageRequest imageRequest = request.getImageRequest();
            imageRequest.targetWidth = wSize.x;
            imageRequest.targetHeight = wSize.y;
            request.prepare();
            this.loadTask = request;
        }

        if (this.loadTask != null) {
            final ImageLoadTask task = this.loadTask;
            ((PostProductInfoInsertAdapter) task).fetch(null, new CropImageLoadCallback(this));
        }
    }

    public static final class CropViewHolder {
        public final ViewGroup container;
        public final ImageView imageView;
        public final CropAreaView cropArea;
        public final CropAngleWheel angleWheel;
        public final TextView cancelButton;
        public final TextView doneButton;
        public final TextView rotateButton;

        /**
         * The container field is the child found by id, not the parent passed in.
         */
        public CropViewHolder(@NonNull final ViewGroup container) {
            this.imageView = container.findViewById(R.id.common_attach_crop_image);
            this.cropArea = container.findViewById(R.id.common_attach_crop_area);
            this.angleWheel = container.findViewById(R.id.common_attach_crop_angle_wheel);
            this.container = container.findViewById(R.id.common_attach_crop_container);
            this.cancelButton = container.findViewById(R.id.common_attach_crop_cancel);
            this.doneButton = container.findViewById(R.id.common_attach_crop_done);
            this.rotateButton = container.findViewById(R.id.common_attach_crop_rotate);
        }
    }
}
