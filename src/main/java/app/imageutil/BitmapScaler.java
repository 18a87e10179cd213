/*
 * Draws a bitmap turned and scaled into a new ARGB_8888 bitmap of exactly the requested size. One
 * matrix does all of it: it rotates about the source's center, moves the turned image back to the
 * origin, scales both axes by one ratio and centers the result in the box.
 */
package app.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Scales bitmaps to a box of a given size.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Returns [source] turned by [rotationDegrees] and scaled to [width] x [height] as [type] says.
     * A null [paint] draws with filtering.
     */
    public static Bitmap scale(Bitmap source, int width, int height, int rotationDegrees,
                               Paint paint, ScaleType type) {
        // No size to scale to: the same source object is returned, not a copy.
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        // A quarter turn swaps the sides that must fit, e.g. 400x200 turned by 90 is measured as
        // 200x400.
        boolean turned = rotationDegrees % 180 != 0;
        int sourceWidth = turned ? source.getHeight() : source.getWidth();
        int sourceHeight = turned ? source.getWidth() : source.getHeight();
        float ratioX = (float) width / sourceWidth;
        float ratioY = (float) height / sourceHeight;
        // For 200x400 into 100x100, CENTER_CROP takes max(0.5, 0.25) = 0.5, giving 100x200 cut to
        // 100x100; any other type takes 0.25 and fits the whole image inside.
        float ratio = type == ScaleType.CENTER_CROP ? Math.max(ratioX, ratioY) : Math.min(ratioX, ratioY);
        int outWidth = width;
        int outHeight = height;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees, source.getWidth() / 2f, source.getHeight() / 2f);
        matrix.postTranslate((sourceWidth - source.getWidth()) / 2f, (sourceHeight - source.getHeight()) / 2f);
        matrix.postScale(ratio, ratio);
        // Centering shift: (100 - 200*0.5)/2 = 0 and (100 - 400*0.5)/2 = -50, so 50 px is cut at
        // the top and 50 px at the bottom.
        matrix.postTranslate((outWidth - sourceWidth * ratio) / 2f, (outHeight - sourceHeight * ratio) / 2f);

        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, paint != null ? paint : new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
